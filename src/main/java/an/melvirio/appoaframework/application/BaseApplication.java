package an.melvirio.appoaframework.application;

import android.app.Application;

/**
 * Keeps the running application where code without a Context can reach it.
 */
public class BaseApplication extends Application {

	public static BaseApplication mApplication;

	@Override
	public void onCreate() {
		super.onCreate();
		mApplication = this;
	}
}
