/*
 * Stores the activity in mActivity after the platform's onCreate, then calls the three subclass
 * hooks in a fixed order.
 */
package an.melvirio.appoaframework.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Runs a screen's set-up in three steps: onCreateThisActivity, initViews, initData.
 */
public abstract class BaseActivity extends Activity {

	protected Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so every hook can already read mActivity.
		mActivity = this;
		onCreateThisActivity();
		initViews();
		initData();
	}

	public abstract void onCreateThisActivity();

	public abstract void initViews();

	public abstract void initData();
}
