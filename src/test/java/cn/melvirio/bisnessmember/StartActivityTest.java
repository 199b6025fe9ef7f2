/*
 * Checks the start-up path under Robolectric. The application object must be MyApplication and
 * must be stored in BaseApplication.mApplication. StartActivity must show the splash image, ask
 * for INTERNET with request code 99, then start HelpActivity with the fade animations and finish
 * itself. A second test checks that AtyUtils.requestPermission makes no request when the
 * permission is already granted.
 */
package cn.melvirio.bisnessmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an.melvirio.appoaframework.application.BaseApplication;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void splashHandsOverToHelpActivity() throws InterruptedException {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertEquals(RuntimeEnvironment.getApplication(), BaseApplication.mApplication);

		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		StartActivity activity = controller.get();
		// The splash is read as the first child of the content frame.
		ImageView splash = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.spalish, shadowOf(splash.getDrawable()).getCreatedFromResId());

		ShadowActivity shadow = shadowOf(activity);
		Intent next = null;
		// The hand-over may come later, so the main looper is pumped in real time for up to 10
		// seconds until a started activity shows up.
		long deadline = System.currentTimeMillis() + 10000;
		while (next == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadow.getNextStartedActivity();
		}
		assertNotNull("HelpActivity was not started", next);
		assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.start_alpha, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.end_alpha, shadow.getPendingTransitionExitAnimationResourceId());
		assertEquals(Manifest.permission.INTERNET, shadow.getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(99, shadow.getLastRequestedPermission().requestCode);
	}

	@Test
	public void grantedPermissionIsNotRequestedAgain() {
		// With the permission granted first, checkSelfPermission reports it granted, so
		// requestPermission must skip the request and leave no record.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		// HelpActivity serves only as a ready Activity to pass in.
		HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
		AtyUtils.requestPermission(activity, Manifest.permission.INTERNET, 99);
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}
}
