/*
 * Posts a reminder notification each time the service is created, then reschedules itself.
 * onCreate builds an auto-cancelling notification with the default sound that opens GameActivity,
 * sets an alarm to start this service again a day later, and stops itself. GameActivity.onCreate
 * arms the first alarm three days ahead with the same intent and request code, so each new alarm
 * replaces the pending one.
 */
package com.stfalcon.galaxyrecon;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.IBinder;

import java.util.Calendar;

public class NotifyService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		Notification notification = new Notification(R.drawable.ic_launcher,
				getApplication().getText(R.string.app_name),
				System.currentTimeMillis());

		notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent i = new Intent(this, GameActivity.class);
		PendingIntent intent = PendingIntent.getActivity(
				this, 0, i, 0);

		notification.setLatestEventInfo(this,
				getApplication().getText(R.string.app_name),
				getString(R.string.ntf_reminder_text),
				intent);
		// The fixed id 1 makes a new reminder replace an unread one instead of stacking.
		nm.notify(1, notification);

		// Schedule the next reminder for tomorrow
		Intent intentAlarm = new Intent(this, NotifyService.class);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		PendingIntent pintent = PendingIntent.getService(this, 0, intentAlarm, 0);
		am.cancel(pintent);
		Calendar calendar = Calendar.getInstance();
		// Lenient Calendar rolls past the month end, so the 31st of a 31-day month plus 1 becomes
		// the 1st of the next month.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pintent);
		// Stopping lets tomorrow's alarm create the service, and post its reminder, again.
		stopSelf();
	}
}
