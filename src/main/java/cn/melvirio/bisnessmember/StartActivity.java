/*
 * Splash screen. A full-screen image fades in over 3 seconds, waits one more second, requests the
 * INTERNET permission, then opens HelpActivity and finishes itself. It uses the BaseActivity
 * hooks: onCreateThisActivity builds the view, and initData starts the animation on it. The
 * one-second sleep goes through ThreadUtils.runInThread and the screen change through
 * ThreadUtils.runUIThread.
 */
package cn.melvirio.bisnessmember;

import an.melvirio.appoaframework.activity.BaseActivity;
import an.melvirio.appoaframework.utils.ThreadUtils;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

public class StartActivity extends BaseActivity {

	private ImageView view;

	@Override
	public void onCreateThisActivity() {

		// The screen is built in code with no layout file; this image view is the whole content.
		view = new ImageView(this);
		view.setBackgroundColor(Color.WHITE);
		// FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
		view.setScaleType(ScaleType.FIT_XY);
		view.setImageResource(R.drawable.spalish);
		setContentView(view);

	}

	@Override
	public void initViews() {

	}

	@Override
	public void initData() {
		// Relies on view having been set in onCreateThisActivity; if it is null, neither the
		// animation nor the move to HelpActivity happens.
		initAnimation(view);

	}

	private void initAnimation(View view) {
		if (view != null) {
			// Fades from 10% to full opacity.
			AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
			aa.setDuration(3000);
			view.startAnimation(aa);
			aa.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {

					// 动画结束后再停留1秒，然后进入引导页
					ThreadUtils.runInThread(new Runnable() {

						@Override
						public void run() {
							// The extra one-second hold after the fade ends.
							SystemClock.sleep(1000);
							ThreadUtils.runUIThread(new Runnable() {

								@Override
								public void run() {
									AtyUtils.requestPermission(mActivity, Manifest.permission.INTERNET, 99);

									startActivity(new Intent(StartActivity.this, HelpActivity.class));
									finish();
									// Placed after startActivity and finish so the custom fade is
									// used for this transition.
									overridePendingTransition(R.anim.start_alpha, R.anim.end_alpha);
								}
							});
						}
					});

				}

			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

}
