/*
 * Chooses daily on the main screen, fires the scheduled alarm through the shadow, then reads the
 * notification posted under MyReceiver.notificationID. Its title must be the app name, its text a
 * question from MyReceiver.qdb and its icon the reminder drawable. Its tap intent must target
 * game7, and the game built from that intent must show the same question.
 */
package com.app.grammarhebrew;

import static com.app.grammarhebrew.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

// Job 6: the daily alarm posts the daily question, and a tap opens the daily question game.
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void theDailyAlarmPostsARandomQuestionWhoseTapOpensTheDailyGame() {
        GrammarHebrewActivity main = Host.launchAccepted();
        Host.choose(main, R.id.premium, R.id.daily);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // fireAlarm sends the alarm's PendingIntent. Idling then lets the receiver run before the
        // notification is read.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Host.idle();

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(MyReceiver.notificationID);
        assertEquals(main.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        String question = shadowOf(notification).getContentText().toString();
        // Column 0 of each qdb row is the question. The random pick is only checked to come from
        // the bank.
        assertTrue(Arrays.stream(MyReceiver.qdb).anyMatch(row -> row[0].equals(question)));
        assertEquals(R.drawable.reminder, notification.getSmallIcon().getResId());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(game7.class.getName(), tap.getComponent().getClassName());
        game7 game = Robolectric.buildActivity(game7.class, tap).setup().get();
        // The game built from the tap must show the notification's question, not pick another.
        assertEquals(question, text(game, R.id.question));
    }
}
