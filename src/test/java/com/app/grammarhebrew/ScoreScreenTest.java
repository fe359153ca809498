/*
 * Plays the beginner level with seven right answers through to the score screen. It checks 100%, a
 * single gameover player that is started and held, and ele shown unlocked both there and on a
 * fresh main screen. It also checks the share chooser, the info browser intent, that each level
 * button starts its own game, and that back returns to the level just played. Started intents are
 * read one by one from the score screen's shadow.
 */
package com.app.grammarhebrew;

import static com.app.grammarhebrew.Host.background;
import static com.app.grammarhebrew.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

// Job 5: the score screen after a level.
@RunWith(RobolectricTestRunner.class)
public class ScoreScreenTest {

    @Test
    public void aFullScoreUnlocksTheNextLevelAndTheScoreScreenLeadsOn() throws Exception {
        Host.sounds();
        game1 game = Host.beginner();
        // One right answer per stage gives full points on all seven stages.
        for (int stage = 1; stage <= 7; stage++) {
            Host.answer(game, true);
        }
        endgame score = Host.scoreScreen(game);

        assertEquals("SCORE: 100%", text(score, R.id.premium));
        assertEquals(1, Host.playing(R.raw.gameover));
        assertEquals(1, Host.unreleased(R.raw.gameover));
        assertEquals(R.drawable.play, background(score, R.id.ele));
        // A new launch shows the same unlock, so it outlives the score screen.
        assertEquals(R.drawable.play, background(Host.launch(), R.id.ele));

        ShadowActivity screen = shadowOf(score);
        score.findViewById(R.id.friend).performClick();
        // The share goes through a chooser, and the SEND intent rides in its EXTRA_INTENT extra.
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.langapps.example"));

        score.findViewById(R.id.info).performClick();
        Intent browser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.langapps.example", browser.getDataString());

        int[] levels = {R.id.beg, R.id.ele, R.id.pre, R.id.inter, R.id.upper, R.id.adv};
        Class<?>[] games = {game1.class, game2.class, game3.class, game4.class, game5.class, game6.class};
        // getNextStartedActivity takes each intent off the queue, so each click is checked against
        // its own intent.
        for (int i = 0; i < levels.length; i++) {
            score.findViewById(levels[i]).performClick();
            assertEquals(games[i].getName(), screen.getNextStartedActivity().getComponent().getClassName());
        }

        score.onBackPressed();
        // Back starts game1, the level just played, rather than the main screen.
        assertEquals(game1.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }
}
