package com.app.grammarhebrew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

// Plays Android's part for the tests: the launcher, the activity stack, the main looper and the media files.
final class Host {

    /**
     * The four answer buttons of every level screen; answer() only looks among these.
     */
    static final int[] ANSWERS = {R.id.widget2, R.id.widget3, R.id.widget4, R.id.widget5};
    /**
     * Kept across tests; sounds() clears it, and PlayLevelTest clears it for each level so that
     * the counts start at zero.
     */
    static final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    private Host() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as the launcher does, by its MAIN/LAUNCHER intent. */
    static GrammarHebrewActivity launch() {
        // The activity gets the manifest's launcher intent, with its action and category, as it
        // would from a real start.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(GrammarHebrewActivity.class, launch).setup().get();
    }

    /** Starts the app and, on the first start, accepts the licence agreement through its dialog. */
    static GrammarHebrewActivity launchAccepted() {
        GrammarHebrewActivity main = launch();
        // The agreement shows only on a first start; on later starts this is an already closed
        // dialog, or null if none was shown.
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        if (eula != null && eula.isShowing()) {
            eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs what the accept button posted to the main looper before the caller checks
            // anything.
            idle();
        }
        return main;
    }

    /** Starts the activity that {@code from} asked for, which must be of the given type. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Each call takes the next started intent off the queue, so a second call sees the one
        // after.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static int background(Activity activity, int id) {
        // Gives the resource id the background was created from, so a swap such as sb1 to sb2
        // shows up as a change of id.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The right answer to the question on screen, from the app's own question bank. */
    static String rightAnswer(Activity game) {
        String question = text(game, R.id.question);
        // Exact match on the first column, with the second column taken as the answer; a question
        // listed twice gives the first row's answer.
        for (String[] row : MyReceiver.qdb) {
            if (row[0].equals(question)) {
                return row[1];
            }
        }
        fail("not in the bank: " + question);
        // fail() throws, so this return is never reached.
        return null;
    }

    /** Taps a right or a wrong answer. */
    static void answer(Activity game, boolean right) {
        String correct = rightAnswer(game);
        for (int id : ANSWERS) {
            Button button = (Button) game.findViewById(id);
            // With right false, this taps the first button whose text differs from the right
            // answer.
            if (button.getText().toString().equals(correct) == right) {
                button.performClick();
                return;
            }
        }
        fail("no such answer");
    }

    /** Opens the daily question setting with the given button and makes the given choice. */
    static void choose(Activity screen, int button, int choice) {
        screen.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Daily Question Notification", shadowOf(dialog).getTitle());
        dialog.findViewById(choice).performClick();
        // Making the choice must close the dialog.
        assertFalse(dialog.isShowing());
    }

    /** Chooses "daily", then "never", in the daily question setting that the button opens, and checks what each does. */
    static void dailyThenNever(Activity screen, int button) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));
        // Mode 0 is private; the app is expected to keep "rebootLoad" in this file.
        SharedPreferences prefs = screen.getSharedPreferences("MyPrefsFile", 0);
        choose(screen, button, R.id.daily);
        assertEquals("SET ONCE A DAY", ShadowToast.getTextOfLatestToast());
        // The default false means the key must be stored as true.
        assertTrue(prefs.getBoolean("rebootLoad", false));
        // Exactly one alarm: choosing daily must not add a second one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertDailyAlarm(alarms.peekNextScheduledAlarm());

        choose(screen, button, R.id.never);
        assertEquals("No Thank You", ShadowToast.getTextOfLatestToast());
        // The default true means a missing key also fails: "never" must store false.
        assertFalse(prefs.getBoolean("rebootLoad", true));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    static void assertDailyAlarm(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Repeats once a day and fires MyReceiver; the start time is not checked.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /** Starts the app and opens the beginner level from the main screen. */
    static game1 beginner() {
        GrammarHebrewActivity main = launchAccepted();
        main.findViewById(R.id.beg).performClick();
        return follow(main, game1.class);
    }

    /** Waits for the end of a level and follows it through SplashScreen1 to the score screen. */
    static endgame scoreScreen(Activity game) throws InterruptedException {
        awaitEnd(game);
        // The level opens SplashScreen1 first, which then opens the score screen.
        return follow(follow(game, SplashScreen1.class), endgame.class);
    }

    /** Waits for the end of a level, which starts the next screen from a background thread. */
    static void awaitEnd(Activity game) throws InterruptedException {
        // The level ends from a background thread, so this polls every 50 ms for up to 10 s
        // instead of idling the looper.
        long deadline = System.currentTimeMillis() + 10000;
        while (!game.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue("the level did not end", game.isFinishing());
        // Runs what that thread posted to the main looper.
        idle();
    }

    /** Gives the media player the app's sounds, and keeps each player that the app creates. */
    static void sounds() {
        for (int id : new int[] {R.raw.right, R.raw.wrong, R.raw.gameover}) {
            // Registers each sound at the android.resource URI built from its raw id, as 100 ms
            // long with no preparation delay, so that its players can be prepared and started.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        players.clear();
        // Players created before this call are not recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static int playing(int sound) {
        return count(sound, ShadowMediaPlayer.State.STARTED);
    }

    /** How many players of the sound the app has created and not released. */
    static int unreleased(int sound) {
        // All players created minus those released, END being the state after release().
        return count(sound, null) - count(sound, ShadowMediaPlayer.State.END);
    }

    private static int count(int sound, ShadowMediaPlayer.State state) {
        int count = 0;
        for (ShadowMediaPlayer player : players) {
            // A null state counts every player of the sound.
            if (player.getSourceResId() == sound && (state == null || player.getState() == state)) {
                count++;
            }
        }
        return count;
    }
}
