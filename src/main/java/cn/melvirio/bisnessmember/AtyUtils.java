package cn.melvirio.bisnessmember;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class AtyUtils {

	/** Asks for the permission at run time (API 23+) when it is not granted yet. */
	public static void requestPermission(Activity activity, String permission, int requestCode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			activity.requestPermissions(new String[] { permission }, requestCode);
		}
	}
}
