/*
 * Starts, tests and stops a repeating broadcast to NewsReceiver. All three methods build the same
 * intent, with the package name plus a resource suffix as its action and request code 0, so they
 * address one shared PendingIntent.
 */
package com.ralnoren.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralnoren.ft.lhk_01.R;

import java.util.Date;

public class AlarmScheduler {
	
    public void scheduleRepeating(Context context ) {
		Intent intent = new Intent(context , NewsReceiver.class);
		intent.setAction(context.getPackageName()+context.getString(R.string.receiver_action));
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 
				0, 
				intent, 
				PendingIntent.FLAG_CANCEL_CURRENT);

		try {
			Date firstTrigger = new Date(System.currentTimeMillis());
			// Gives today's date at 03:00:00 local time. The interval below is 8,640,000 ms, so
			// the broadcast recurs roughly every 2.4 hours, inexactly.
			firstTrigger.setHours(3);
			firstTrigger.setMinutes(0);
			firstTrigger.setSeconds(0);
			AlarmManager alarm = (AlarmManager)context.
					getSystemService(Context.ALARM_SERVICE);
			alarm.setInexactRepeating(AlarmManager.RTC, 
					firstTrigger.getTime(),
					AlarmManager.INTERVAL_DAY/10, 
					pIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    public boolean isNotScheduled(Context c) {
		Intent i = new Intent(c, NewsReceiver.class);
		i.setAction(c.getPackageName()+c.getString(R.string.receiver_action));
		// FLAG_NO_CREATE yields null when no matching PendingIntent exists, so true means nothing
		// is armed.
		return (PendingIntent.getBroadcast(c, 0, i, PendingIntent.FLAG_NO_CREATE) == null);
	}
    
    public void cancelAlarm(Context c){
		Intent i = new Intent(c, NewsReceiver.class);
		i.setAction(c.getPackageName()+c.getString(R.string.receiver_action));
		PendingIntent pI = PendingIntent.getBroadcast(c, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(pI);
		// Cancelling the PendingIntent itself makes isNotScheduled report true afterwards.
		pI.cancel();
	}
}
