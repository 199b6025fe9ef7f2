/*
 * Drives MyNotification against Robolectric's shadow NotificationManager and checks what it posts
 * under ID 7. Progress updates are checked by inflating the posted contentView into a FrameLayout
 * and reading its title, status text and ProgressBar, and the fake clock is moved forward to test
 * the 100 ms limit between shown updates. Other tests check that a new text or content intent is
 * applied to the notification already posted, and that removal leaves nothing posted.
 */
package cn.melvirio.bisnessmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MyNotificationTest {

	private static final int ID = 7;

	private Application app;
	private ShadowNotificationManager manager;
	private MyNotification myNotification;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		myNotification = new MyNotification(app, ID);
	}

	private View shown() {
		// RemoteViews.apply inflates the custom layout so its views can be read like an ordinary
		// view tree.
		return manager.getNotification(ID).contentView.apply(app, new FrameLayout(app));
	}

	private String status(View view) {
		return ((TextView) view.findViewById(R.id.tv_custom_progress_status)).getText().toString();
	}

	@Test
	public void progressNotificationShowsPercentAtMostEvery100ms() {
		myNotification.showCustomizeNotification();
		myNotification.changeProgressStatus(45);

		View view = shown();
		ProgressBar bar = (ProgressBar) view.findViewById(R.id.custom_progressbar);
		assertEquals("聚合商家联盟", ((TextView) view.findViewById(R.id.tv_custom_progress_title)).getText().toString());
		assertEquals("正在下载45%", status(view));
		assertEquals(45, bar.getProgress());
		assertEquals(100, bar.getMax());

		// Only 50 ms have passed since the 45% update, so the 60% update must be dropped and the
		// text stays at 45%.
		ShadowSystemClock.advanceBy(Duration.ofMillis(50));
		myNotification.changeProgressStatus(60);
		assertEquals("正在下载45%", status(shown()));

		// Another 50 ms brings the gap since the 45% update to 100 ms, and 70% must now be shown.
		ShadowSystemClock.advanceBy(Duration.ofMillis(50));
		myNotification.changeProgressStatus(70);
		assertEquals("正在下载70%", status(shown()));
		// Every update replaced the same notification instead of adding another one.
		assertEquals(1, manager.size());
	}

	@Test
	public void textNotificationIsPostedAgainUnderItsId() {
		myNotification.showDefaultNotification(R.drawable.ic_launcher, "标题", "内容");
		Notification shown = manager.getNotification(ID);
		assertEquals(R.drawable.ic_launcher, shown.icon);
		assertEquals("标题", shown.tickerText.toString());
		assertEquals("内容", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);

		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID);
		// The notification was cancelled just before, yet the text change posts it again as the
		// same Notification object, with its extras edited in place.
		myNotification.changeNotificationText("新内容");
		assertEquals(1, manager.size());
		assertSame(shown, manager.getNotification(ID));
		assertEquals("新内容", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void contentIntentIsReplacedOnTheShownNotification() {
		myNotification.showDefaultNotification(R.drawable.ic_launcher, "标题", "内容");
		assertTrue(shadowOf(manager.getNotification(ID).contentIntent).isActivityIntent());

		PendingIntent pi = PendingIntent.getActivity(app, 2, new Intent(app, HelpActivity.class), 0);
		myNotification.changeContentIntent(pi);
		assertSame(pi, manager.getNotification(ID).contentIntent);

		// The intent is set while the progress notification is up and must survive a later
		// progress update, made 100 ms on so that it is not skipped.
		myNotification.showCustomizeNotification();
		myNotification.changeContentIntent(pi);
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		myNotification.changeProgressStatus(50);
		assertSame(pi, manager.getNotification(ID).contentIntent);
	}

	@Test
	public void removeNotificationLeavesNone() {
		myNotification.showCustomizeNotification();
		myNotification.removeNotification();
		assertEquals(0, manager.size());
	}
}
