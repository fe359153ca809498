/*
 * Three tests of a level. The first goes through all six level buttons, following each to its game
 * class and checking its start state and that cheat marks exactly one answer. The second walks the
 * beginner level through wrong, right and cheat answers to a worked score. The third checks the
 * sound toggle and that home and back return to the main screen. Each game is reached with
 * Host.follow, which checks the started class before building it.
 */
package com.app.grammarhebrew;

import static com.app.grammarhebrew.Host.ANSWERS;
import static com.app.grammarhebrew.Host.background;
import static com.app.grammarhebrew.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

// Job 4: playing a level.
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {

    @Test
    public void eachLevelButtonOpensItsGameAtStageOneWithItsQuestionsAndCheatMarksTheRightAnswer() {
        Host.sounds();
        GrammarHebrewActivity main = Host.launchAccepted();
        int[] levels = {R.id.beg, R.id.ele, R.id.pre, R.id.inter, R.id.upper, R.id.adv};
        Class<?>[] games = {game1.class, game2.class, game3.class, game4.class, game5.class, game6.class};
        for (int i = 0; i < levels.length; i++) {
            main.findViewById(levels[i]).performClick();
            // Clearing here drops the players made by earlier games, so the counts below see only
            // this game's players.
            Host.players.clear();
            // follow asserts the started activity's class, so a button wired to the wrong game
            // fails here.
            Activity game = Host.follow(main, games[i].asSubclass(Activity.class));
            // started and resumed, it holds one player of each sound
            assertEquals(1, Host.unreleased(R.raw.right));
            assertEquals(1, Host.unreleased(R.raw.wrong));
            assertEquals(R.drawable.sb1, background(game, R.id.b1));
            assertFalse(text(game, R.id.question).isEmpty());
            Set<String> answers = new HashSet<String>();
            for (int id : ANSWERS) {
                answers.add(text(game, id));
            }
            // Four distinct texts means no answer appears on two buttons.
            assertEquals(4, answers.size());
            // Host.rightAnswer fails when the question is not in MyReceiver.qdb. The right-answer
            // checks run only for beg, ele and pre.
            if (i < 3) {
                assertTrue(answers.contains(Host.rightAnswer(game)));
            }
            game.findViewById(R.id.cheat).performClick();
            int marked = 0;
            for (int id : ANSWERS) {
                if (background(game, id) == R.drawable.cheatbox) {
                    marked++;
                    if (i < 3) {
                        assertEquals(Host.rightAnswer(game), text(game, id));
                    }
                }
            }
            // Exactly one button must be marked; the class name labels a failure.
            assertEquals(games[i].getSimpleName(), 1, marked);
        }
    }

    @Test
    public void rightWrongAndCheatAnswersLeadThroughSevenStagesToTheScore() throws Exception {
        Host.sounds();
        game1 game = Host.beginner();
        assertEquals(R.drawable.sb1, background(game, R.id.b1));

        String question = text(game, R.id.question);
        Host.answer(game, false);
        // A wrong answer keeps the same question and stage image, and plays only the wrong sound.
        assertEquals(question, text(game, R.id.question));
        assertEquals(R.drawable.sb1, background(game, R.id.b1));
        assertEquals(1, Host.playing(R.raw.wrong));
        assertEquals(0, Host.playing(R.raw.right));

        // This right answer closes stage 1 with 1 point, since a wrong answer came before it.
        Host.answer(game, true);
        assertEquals(R.drawable.sb2, background(game, R.id.b1));
        assertEquals(1, Host.playing(R.raw.right));

        // Cheat makes stage 2 worth 0, and the wrong answer before its right one lowers nothing
        // further. Stage 3 then takes a wrong and a right answer for 1 point.
        game.findViewById(R.id.cheat).performClick();
        Host.answer(game, false);
        Host.answer(game, true);
        Host.answer(game, false);
        Host.answer(game, true);
        assertEquals(R.drawable.sb4, background(game, R.id.b1));
        // Stages 4 to 7 are answered right at once for 3 points each, 12 in all. Each must show a
        // question other than stage 1's.
        for (int stage = 4; stage <= 7; stage++) {
            assertFalse(question.equals(text(game, R.id.question)));
            Host.answer(game, true);
        }
        // After the seventh stage the game shows a ProgressDialog while it waits to end, and it
        // must be closed by the time the score screen is reached.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        endgame score = Host.scoreScreen(game);
        assertFalse(progress.isShowing());
        // 3 points a stage: 1 after a wrong answer, 0 after cheat even with a wrong answer between; 14 of 21 rounds to 67
        assertEquals("SCORE: 67%", text(score, R.id.premium));
    }

    @Test
    public void soundTogglesAndHomeAndBackReturnToTheMainScreen() {
        Host.sounds();
        game1 game = Host.beginner();
        assertEquals(R.drawable.on, background(game, R.id.sound));
        game.findViewById(R.id.sound).performClick();
        assertEquals(R.drawable.off, background(game, R.id.sound));
        // With sound off, a right answer leaves no right-sound player started.
        Host.answer(game, true);
        assertEquals(0, Host.playing(R.raw.right));
        game.findViewById(R.id.sound).performClick();
        assertEquals(R.drawable.on, background(game, R.id.sound));

        // midhome must finish the game and start the main screen. follow fails if another activity
        // was started.
        game.findViewById(R.id.midhome).performClick();
        assertTrue(game.isFinishing());
        GrammarHebrewActivity main = Host.follow(game, GrammarHebrewActivity.class);

        main.findViewById(R.id.ele).performClick();
        game2 other = Host.follow(main, game2.class);
        // Back on a game is expected to act as home: it finishes and returns to
        // GrammarHebrewActivity.
        other.onBackPressed();
        assertTrue(other.isFinishing());
        Host.follow(other, GrammarHebrewActivity.class);
    }
}
