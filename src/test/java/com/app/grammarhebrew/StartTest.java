/*
 * The first test launches without accepting. The licence dialog must show the app name and the
 * eula text and ignore back. The daily setting dialog must be showing under it, beg must show the
 * play image and an interstitial ad must be loaded. Accepting then dismisses the licence without
 * finishing the activity, and a second launch shows no new dialog. The second test declines and
 * expects the activity to finish.
 */
package com.app.grammarhebrew;

import static com.app.grammarhebrew.Host.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

// Job 1: starting the app.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheAgreementAndTheDailyDialogAndAcceptingKeepsTheAgreementAway() {
        GrammarHebrewActivity main = Host.launch();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(eula.isShowing());
        assertEquals(main.getString(R.string.app_name), shadowOf(eula).getTitle());
        assertEquals(main.getString(R.string.eula), shadowOf(eula).getMessage());
        // Back must not dismiss the licence.
        eula.onBackPressed();
        assertTrue(eula.isShowing());

        // Index 0 is the first dialog shown, so the daily dialog came before the licence, which is
        // the latest.
        Dialog daily = ShadowDialog.getShownDialogs().get(0);
        assertEquals("Daily Question Notification", shadowOf(daily).getTitle());
        assertTrue(daily.isShowing());
        assertEquals(R.drawable.play, background(main, R.id.beg));
        // With the stub InterstitialAd, isLoaded turns true only in loadAd. So this proves the
        // main screen requested an ad on start.
        assertTrue(GrammarHebrewActivity.interstitial.isLoaded());

        eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertFalse(eula.isShowing());
        assertFalse(main.isFinishing());

        // Equal dialog counts before and after a second launch show that an accepted app opens no
        // dialog on start.
        int shown = ShadowDialog.getShownDialogs().size();
        Host.launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        GrammarHebrewActivity main = Host.launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the click's posted work before finishing is checked.
        Host.idle();
        assertTrue(main.isFinishing());
    }
}
