/*
 * Posts, updates and cancels one notification under the id given to the constructor, so each post
 * replaces the one before. There are two paths. showCustomizeNotification builds a progress-bar
 * layout through NotificationCompat.Builder, and changeProgressStatus then re-posts that layout
 * with a new percent. showDefaultNotification builds a plain Notification, and
 * changeNotificationText re-posts it with new text. The shared mBuilder, mRemoteViews and
 * notification fields are filled only by the show methods, so the change methods must come after
 * one of them.
 */
package cn.melvirio.bisnessmember;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

public class MyNotification {

	private NotificationCompat.Builder mBuilder;
	private RemoteViews mRemoteViews;
	public static final int DOWNLOAD_COMPLETE = -2;
	public static final int DOWNLOAD_FAIL = -1;

	/**
	 * Uptime in ms of the last progress post. It starts at 0, so the first progress call passes
	 * the 100 ms check.
	 */
	private long last;//上一次跟新UI的时间

	Context mContext;// 外部context
	/**
	 * Used by every notify and cancel call here, so there is only ever one notification from this
	 * object on screen.
	 */
	int notificationID;

	NotificationManager nm;
	Notification notification;

	/* 这个intent用来设置通知栏图标点击后的动作 */
	PendingIntent contentIntent;
	/* 通知时间 */
	long when = System.currentTimeMillis();
	/* 通知标题 */
	String titleStr;
	/* 通知内容 */
	String contentStr;
	/* 通知图标 */
	int iconID;
	/* remoteView自定义 */
	RemoteViews remoteView = null;

	public MyNotification(Context context, int notificationID) {
		this.mContext = context;
		this.notificationID = notificationID;
		// Default click action, reused by changeProgressStatus and showDefaultNotification until
		// changeContentIntent replaces it.
		contentIntent = getDefalutIntent(0);
		nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	
	/**
	 * 显示带进度条的下载通知
	 */
	@SuppressLint("InlinedApi") public void showCustomizeNotification(){
		mBuilder = new NotificationCompat.Builder(mContext);
		mBuilder.setWhen(System.currentTimeMillis())
				.setContentIntent(getDefalutIntent(0))
				.setOngoing(false)
				.setSmallIcon(R.drawable.ic_launcher)
				.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher));
		// Custom layout for the progress notification; changeProgressStatus later edits this same
		// RemoteViews object.
		mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notify_downloading);
		mRemoteViews.setImageViewResource(R.id.custom_progress_icon, R.drawable.ic_launcher);
		mRemoteViews.setTextViewText(R.id.tv_custom_progress_title, "聚合商家联盟");
		mRemoteViews.setTextViewText(R.id.tv_custom_progress_status,"正在下载" );
		// Max 100, progress 0, not indeterminate, so the percent passed to changeProgressStatus
		// maps straight onto the bar.
		mRemoteViews.setProgressBar(R.id.custom_progressbar, 100, 0, false);
		mRemoteViews.setViewVisibility(R.id.custom_progressbar, View.VISIBLE);
						mBuilder.setContent(mRemoteViews).setContentIntent(getDefalutIntent(0))
						.setTicker("聚合商家联盟").setContentTitle("版本更新")
						.setContentText("版本更新");
						// Kept in the field so changeContentIntent can edit this object and post
						// it again.
						notification = mBuilder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		nm.notify(notificationID, notification);
	}

	/*
	 * 点击通知时使用的默认PendingIntent（空Intent）
	 */
	public PendingIntent getDefalutIntent(int flags) {
		// Request code 1 and an empty Intent are the same on every call, so all calls match one
		// PendingIntent.
		return PendingIntent.getActivity(mContext, 1, new Intent(), flags);
	}

	/**
	 * 更新下载进度，两次刷新至少间隔100毫秒
	 * @param percent
	 */
	public void changeProgressStatus(int percent) {
		long now = SystemClock.uptimeMillis();
		// Throttle: with last at 5000, a call at 5050 is dropped and a call at 5100 posts. A
		// dropped percent is not saved for later.
		if (now - last >= 100) {
			mRemoteViews.setTextViewText(R.id.tv_custom_progress_status, "正在下载" + percent + "%");
			mRemoteViews.setProgressBar(R.id.custom_progressbar, 100, percent, false);
			// The same RemoteViews carries the text and progress changes just made, so resetting
			// it on the builder is enough.
			mBuilder.setContent(mRemoteViews).setSmallIcon(R.drawable.ic_launcher).setContentIntent(contentIntent);
			nm.notify(notificationID, mBuilder.build());
			last = now;
		}
	}

	/*
	 * 设置点击通知的响应
	 */
	public void changeContentIntent(PendingIntent pendingIntent) {
		// 更改后perdingIntent同时被改变
		this.contentIntent = pendingIntent;
		// Needs notification to have been built by one of the show methods.
		notification.contentIntent = pendingIntent;
		nm.notify(notificationID, notification);
	}

	/*
	 * 只显示文字的通知
	 */
	public void  showDefaultNotification(int iconID, String titleStr, String contentStr) {
		this.titleStr = titleStr;
		this.contentStr = contentStr;
		this.iconID = iconID;
		// Built directly rather than through a builder; title and text go into extras.
		notification = new Notification();
		notification.tickerText = titleStr;
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, titleStr);
		notification.icon = iconID;
		// Plain assignment clears any earlier flags before the flags below are OR-ed in.
		notification.flags = Notification.FLAG_INSISTENT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.contentIntent = contentIntent;
		notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		// Sets the text and makes the single notify call for this path.
		changeNotificationText(contentStr);
	}

	/*
	 * 重新发出当前通知
	 */
	public void changeNotificationText(String contentStr) {
		this.contentStr = contentStr;
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, contentStr);
		nm.notify(notificationID, notification);
	}

	/*
	 * 移除通知
	 */
	public void removeNotification() {
		// Cancelling by id removes whichever of the two kinds is currently posted.
		nm.cancel(notificationID);
	}
}
