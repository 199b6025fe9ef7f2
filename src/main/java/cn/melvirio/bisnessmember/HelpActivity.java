package cn.melvirio.bisnessmember;

import an.melvirio.appoaframework.activity.BaseActivity;

/**
 * 引导页, opened by StartActivity after the splash.
 */
public class HelpActivity extends BaseActivity {

	@Override
	public void onCreateThisActivity() {
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initData() {
	}
}
