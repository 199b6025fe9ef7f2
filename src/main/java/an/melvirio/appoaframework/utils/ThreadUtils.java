package an.melvirio.appoaframework.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

	/** Runs the task on a new background thread. */
	public static void runInThread(Runnable task) {
		new Thread(task).start();
	}

	/** Posts the task to the main (UI) thread. */
	public static void runUIThread(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
