/*
 * Checks that the boot-completed broadcast restores the daily alarm only when "daily" was chosen.
 * With no choice, a boot schedules nothing. After choosing daily, the alarm is cancelled to act as
 * the reboot, and a boot must bring it back with a one-day interval aimed at MyReceiver.
 */
package com.app.grammarhebrew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

// Job 8: after a reboot, the boot receiver sets the daily alarm again only when "daily" was chosen.
@RunWith(RobolectricTestRunner.class)
public class BootTest {

    @Test
    public void bootSchedulesTheDailyAlarmAgainOnlyWhenDailyWasChosen() {
        GrammarHebrewActivity main = Host.launchAccepted();
        AlarmManager manager = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(manager);
        boot(main);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        Host.choose(main, R.id.premium, R.id.daily);
        // the reboot clears the device's alarms
        manager.cancel(PendingIntent.getBroadcast(main, 0, new Intent(main, MyReceiver.class), 0));
        // This confirms that the cancel matched the alarm's PendingIntent, so any alarm seen after
        // the boot is a new one.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        boot(main);
        Host.assertDailyAlarm(alarms.peekNextScheduledAlarm());
    }

    private static void boot(Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast before the alarms are read.
        Host.idle();
    }
}
