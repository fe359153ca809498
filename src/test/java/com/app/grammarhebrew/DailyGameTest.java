/*
 * Posts the daily notification by sending a broadcast straight to MyReceiver, then builds game7
 * from the intent the notification's tap carries. Opening the game must clear the notification and
 * hold one right and one wrong sound player. It must also start at stage one, with the right
 * answer among the buttons. Its settings button must drive the daily/never setting, and one right
 * answer must reach a 100% score screen.
 */
package com.app.grammarhebrew;

import static com.app.grammarhebrew.Host.ANSWERS;
import static com.app.grammarhebrew.Host.background;
import static com.app.grammarhebrew.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

// Job 7: the daily question game, opened from the notification; its settings button is job 2's other door.
@RunWith(RobolectricTestRunner.class)
public class DailyGameTest {

    @Test
    public void theDailyQuestionIsAnsweredToTheScoreScreenAndItsSettingsButtonSetsTheAlarm() throws Exception {
        // Sounds are registered before any activity is built, so the create listener records the
        // game's players.
        Host.sounds();
        GrammarHebrewActivity main = Host.launchAccepted();
        // Sending to MyReceiver directly does the alarm's work without scheduling one.
        main.sendBroadcast(new Intent(main, MyReceiver.class));
        Host.idle();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getNotification(MyReceiver.notificationID).contentIntent).getSavedIntent();
        game7 game = Robolectric.buildActivity(game7.class, tap).setup().get();

        // The notification is already gone once the game is built from its tap.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals(1, Host.unreleased(R.raw.right));
        assertEquals(1, Host.unreleased(R.raw.wrong));
        assertEquals(R.drawable.sb1, background(game, R.id.b1));
        Set<String> answers = new HashSet<String>();
        for (int id : ANSWERS) {
            answers.add(text(game, id));
        }
        assertTrue(answers.contains(Host.rightAnswer(game)));
        assertEquals(R.drawable.settings, background(game, R.id.midhome));

        Host.dailyThenNever(game, R.id.midhome);

        // One right answer is expected to end this game, which is why the score screen follows at
        // once with 100%.
        Host.answer(game, true);
        endgame score = Host.scoreScreen(game);
        assertEquals("SCORE: 100%", text(score, R.id.premium));
    }
}
