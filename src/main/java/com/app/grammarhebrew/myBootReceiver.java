/*
 * Reschedules a daily reminder when a broadcast arrives: it reads a saved flag from private
 * preferences and, only if true, sets a repeating wake-up alarm starting now that broadcasts to
 * MyReceiver. The intent, pending intent and alarm manager are stored on the shared CustomManager
 * instance.
 */
package com.app.grammarhebrew;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;

public class myBootReceiver extends BroadcastReceiver
{
	private static final String TAG = "MyBootReceiver";
	public static final String PREFS_REMINDER = "MyPrefsFile";
	public boolean rebootLoad = false;
	private SharedPreferences settings;
	private CustomManager aCustomManager;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d(TAG, "onReceive");
		settings = context.getSharedPreferences(PREFS_REMINDER, Context.MODE_PRIVATE);		
		// Defaults to false, so no alarm is set unless a stored "rebootLoad" value is true.
		rebootLoad = settings.getBoolean("rebootLoad", false);
		if (rebootLoad == true)
		{						
			// Must run before scheduleAlarms, which reads and writes this instance's fields.
			aCustomManager = CustomManager.getInstance(context);
           	Calendar cal = getMyCalendar();
           	scheduleAlarms(aCustomManager.mContext, cal);
		}		
	}
	
	/**
	 * Returns the current time, so the first alarm fires at the moment of receipt.
	 */
	private Calendar getMyCalendar()
	{
       // Current time
       Calendar calendar=Calendar.getInstance();
       calendar.setTimeInMillis(System.currentTimeMillis());
       return calendar;
	}

    private void scheduleAlarms(Context ctxt, Calendar c)
    {
    	try
    	{
	   		// Receiver triggered by the daily alarm
	    	aCustomManager.myIntent = new Intent(aCustomManager.mContext, MyReceiver.class);
	        aCustomManager.myIntent.putExtra("NOTIFICATION_ID", MyReceiver.notificationID);
	        aCustomManager.myIntent.putExtra("ALARM_ID", MyReceiver.alarmID);
	
	        aCustomManager.mPendingIntent = PendingIntent.getBroadcast(ctxt, 0, aCustomManager.myIntent, 0);
			aCustomManager.mAlarmManager = (AlarmManager)ctxt.getSystemService(Context.ALARM_SERVICE);
			// RTC_WAKEUP wakes the device; INTERVAL_DAY repeats every 24 hours from the time in c.
			aCustomManager.mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), AlarmManager.INTERVAL_DAY, aCustomManager.mPendingIntent);
		}
		catch (Exception ignored){}
    }
}
