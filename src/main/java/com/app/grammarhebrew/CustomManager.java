/*
 * Lazily created, process-wide singleton holding the application context plus the alarm manager,
 * pending intent and intent that the main activity uses to schedule and cancel the daily reminder.
 */
package com.app.grammarhebrew;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class CustomManager {

    private static CustomManager sInstance;
    public Context mContext;
    public AlarmManager mAlarmManager;
    public PendingIntent mPendingIntent;
    public Intent myIntent;

    public static CustomManager getInstance(Context context) {
        if (sInstance == null) {
            // Keeps only the application context, so the singleton never holds on to an activity.
            sInstance = new CustomManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private CustomManager(Context context) {
        mContext = context;
    }

}
