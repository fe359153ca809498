/*
 * Drives autoSelector the way the score screen does and checks which single level it offers after
 * each level played and score. Each step writes through one fresh instance and reads through
 * another. So the expected sequence only holds if the choice is kept outside the object between
 * calls.
 */
package com.app.grammarhebrew;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The level ladder that the score screen climbs: 90 or more unlocks the next level, less steps one back.
@RunWith(RobolectricTestRunner.class)
public class AutoSelectorTest {

    @Test
    public void ninetyUnlocksTheNextLevelAndLessStepsOneBack() {
        // The app is started and the licence accepted first, and the ladder is expected to begin
        // at the beginner level.
        Host.launchAccepted();
        assertEquals("beg", offered());
        assertEquals("beg", score(1, 89));
        assertEquals("ele", score(1, 90));
        // A 100 on level 3 while ele is offered leaves ele. So a pass on a level above the offered
        // one does not move the ladder.
        assertEquals("ele", score(3, 100));
        assertEquals("pre", score(2, 90));
        assertEquals("inter", score(3, 95));
        assertEquals("upper", score(4, 90));
        assertEquals("adv", score(5, 90));
        // At the top, a pass on level 6 keeps adv. At the bottom, a 0 on level 1 keeps beg.
        assertEquals("adv", score(6, 100));
        assertEquals("upper", score(6, 89));
        assertEquals("inter", score(5, 0));
        assertEquals("pre", score(4, 50));
        assertEquals("ele", score(3, 89));
        assertEquals("beg", score(2, 10));
        assertEquals("beg", score(1, 0));
    }

    /** What the score screen does with the level just played and its score. */
    private static String score(int game, int score) {
        autoSelector select = new autoSelector();
        select.setGame(game);
        select.setNext(score);
        return offered();
    }

    private static String offered() {
        autoSelector select = new autoSelector();
        select.setUp();
        String offered = "";
        // Every flag is appended, so an answer such as "beg" also proves that no other flag is
        // set; two set flags would give "begele".
        offered += select.beg ? "beg" : "";
        offered += select.ele ? "ele" : "";
        offered += select.pre ? "pre" : "";
        offered += select.inter ? "inter" : "";
        offered += select.upper ? "upper" : "";
        offered += select.adv ? "adv" : "";
        return offered;
    }
}
