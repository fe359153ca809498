/*
 * Keeps one of six level flags marked in the "MyPrefsFile" preferences and moves that mark after
 * each game. settingSet loads the six flags and firstPlay through CustomManager's context, and
 * first forces beginner while firstPlay is still true. setUp and setNext both begin with these two
 * calls, so each works from freshly read values. setUp narrows the fields to a single marked level
 * for display. setNext writes a new set of flags from the score and from the game number given
 * earlier to setGame, so setGame must come before setNext.
 */
package com.app.grammarhebrew;

import android.content.Context;
import android.content.SharedPreferences;

public class autoSelector
{
    /**
     * Handed to CustomManager.getInstance on every settingSet call.
     */
    public Context context;
    private SharedPreferences settings;
    private CustomManager customManager;
    /**
     * Name of the preferences file that holds the six level flags and firstPlay.
     */
    public static final String PREFS_REMINDER = "MyPrefsFile";
    /**
     * Static, so each settingSet call overwrites it with the manager's context and every instance
     * shares it.
     */
    public static Context mContext;

    /**
     * Level number of the game just played, 1 for beginner up to 6 for advanced; setNext changes
     * the stored level only when this matches the marked level.
     */
    public int game;

    /**
     * One flag per level, beginner to advanced, mirroring the keys beginnerNot through
     * advancedNot; firstPlay mirrors the firstPlay key.
     */
    public boolean beg, ele, pre, inter, upper, adv, firstPlay;

    /**
     * Reloads every flag from preferences, discarding whatever setUp or first left in the fields.
     */
    private void settingSet()
    {
        customManager = CustomManager.getInstance(context);
        mContext = customManager.mContext;	// Get resource.
        // Mode 0 is private mode, so the file is readable only by this app.
        settings = mContext.getSharedPreferences(PREFS_REMINDER, 0);

        // A missing key reads as false, so a new install has no level marked until first sets one.
        beg = settings.getBoolean("beginnerNot", false);
        ele = settings.getBoolean("elementaryNot", false);
        pre = settings.getBoolean("preintNot", false);
        inter = settings.getBoolean("intermediateNot", false);
        upper = settings.getBoolean("upperNot", false);
        adv = settings.getBoolean("advancedNot", false);
        // Defaults to true, so first treats a device that has never saved this key as a first
        // play.
        firstPlay = settings.getBoolean("firstPlay", true);
    }

    public void setGame(int setG)
    {
        game = setG;
    }

    /**
     * Marks beginner in the fields only; nothing is written back to preferences here.
     */
    private void first()
    {
        if(firstPlay)
        {
            beg = true;
        }
    }

    /**
     * Reduces the fields to one marked level for the end screen to highlight; if several flags are
     * true, the first in the order beginner, elementary, pre, inter, upper, advanced wins, and if
     * none is true all stay false.
     */
    public void setUp()
    {
        settingSet();
        first();
        // For example, with firstPlay still true, first sets beg and this branch clears the other
        // five whatever preferences held.
        if(beg)
        {
            ele = false;
            pre = false;
            inter = false;
            upper = false;
            adv = false;
        }
        else if(ele)
        {
            beg = false;
            pre = false;
            inter = false;
            upper = false;
            adv = false;
        }
        else if(pre)
        {
            ele = false;
            beg = false;
            inter = false;
            upper = false;
            adv = false;
        }
        else if(inter)
        {
            ele = false;
            pre = false;
            beg = false;
            upper = false;
            adv = false;
        }
        else if(upper)
        {
            ele = false;
            pre = false;
            inter = false;
            beg = false;
            adv = false;
        }
        else if(adv)
        {
            ele = false;
            pre = false;
            inter = false;
            upper = false;
            beg = false;
        }
    }

    /**
     * Moves the stored mark one level up when score is 90 or more and one level down otherwise,
     * but only when game equals the number of the marked level; the branch is picked by the first
     * true flag in beginner-to-advanced order, as in setUp.
     */
    public void setNext(int score)
    {
        settingSet();
        first();
        // All puts go through this editor and reach preferences only at the commit below; when no
        // branch matches, the commit writes nothing new.
        SharedPreferences.Editor editor = settings.edit();

        //if score is >= 90, do the following
        if(score >= 90)
        {
            //check whats the most advance level they under and give it the check
            //save locks to sharedvaribale
            //beginner lvl
            if(beg)
            {
                // For example, score 95 with beginner marked and game 1 moves the mark to
                // elementary; the same score with game 3 writes nothing.
                if(game == 1)
                {
                    // This is the only place firstPlay is cleared, so first keeps forcing beginner
                    // until a beginner game is passed.
                    editor.putBoolean("firstPlay", false);
                    editor.putBoolean("beginnerNot", false);
                    editor.putBoolean("elementaryNot", true);
                    editor.putBoolean("preintNot", false);
                    editor.putBoolean("intermediateNot", false);
                    editor.putBoolean("upperNot", false);
                    editor.putBoolean("advancedNot", false);
                }
            }
            //elementary lvl
            else if(ele)
            {
                if(game == 2)
                {
                    editor.putBoolean("beginnerNot", false);
                    editor.putBoolean("elementaryNot", false);
                    editor.putBoolean("preintNot", true);
                    editor.putBoolean("intermediateNot", false);
                    editor.putBoolean("upperNot", false);
                    editor.putBoolean("advancedNot", false);
                }
            }
            //preint lvl
            else if(pre)
            {
                if(game == 3)
                {
                    editor.putBoolean("beginnerNot", false);
                    editor.putBoolean("elementaryNot", false);
                    editor.putBoolean("preintNot", false);
                    editor.putBoolean("intermediateNot", true);
                    editor.putBoolean("upperNot", false);
                    editor.putBoolean("advancedNot", false);
                }
            }
            //inter lvl
            else if(inter)
            {
                if(game == 4)
                {
                    editor.putBoolean("beginnerNot", false);
                    editor.putBoolean("elementaryNot", false);
                    editor.putBoolean("preintNot", false);
                    editor.putBoolean("intermediateNot", false);
                    editor.putBoolean("upperNot", true);
                    editor.putBoolean("advancedNot", false);
                }
            }
            //upper lvl
            else if(upper)
            {
                if(game == 5)
                {
                    editor.putBoolean("beginnerNot", false);
                    editor.putBoolean("elementaryNot", false);
                    editor.putBoolean("preintNot", false);
                    editor.putBoolean("intermediateNot", false);
                    editor.putBoolean("upperNot", false);
                    editor.putBoolean("advancedNot", true);
                }
            }
            //advance lvl
            else if(adv)
            {
                // Advanced is the top level, so passing it keeps advancedNot set.
                if(game == 6)
                {
                    editor.putBoolean("beginnerNot", false);
                    editor.putBoolean("elementaryNot", false);
                    editor.putBoolean("preintNot", false);
                    editor.putBoolean("intermediateNot", false);
                    editor.putBoolean("upperNot", false);
                    editor.putBoolean("advancedNot", true);
                }
            }
        }
        //otherwise move them back one level
        else
        {
            // Below 90 the mark drops one level; for example, score 70 with pre marked and game 3
            // sets only elementaryNot.
            if(beg)
            {
                // Beginner is the bottom level, so failing it keeps beginnerNot set and leaves
                // firstPlay as it was.
                if(game == 1)
                {
                    editor.putBoolean("beginnerNot", true);
                    editor.putBoolean("elementaryNot", false);
                    editor.putBoolean("preintNot", false);
                    editor.putBoolean("intermediateNot", false);
                    editor.putBoolean("upperNot", false);
                    editor.putBoolean("advancedNot", false);
                }
            }
            else if(ele)
            {
                if(game == 2)
                {
                    editor.putBoolean("beginnerNot", true);
                    editor.putBoolean("elementaryNot", false);
                    editor.putBoolean("preintNot", false);
                    editor.putBoolean("intermediateNot", false);
                    editor.putBoolean("upperNot", false);
                    editor.putBoolean("advancedNot", false);
                }
            }
            else if(pre)
            {
                if(game == 3)
                {
                    editor.putBoolean("beginnerNot", false);
                    editor.putBoolean("elementaryNot", true);
                    editor.putBoolean("preintNot", false);
                    editor.putBoolean("intermediateNot", false);
                    editor.putBoolean("upperNot", false);
                    editor.putBoolean("advancedNot", false);
                }
            }
            else if(inter)
            {
                if(game == 4)
                {
                    editor.putBoolean("beginnerNot", false);
                    editor.putBoolean("elementaryNot", false);
                    editor.putBoolean("preintNot", true);
                    editor.putBoolean("intermediateNot", false);
                    editor.putBoolean("upperNot", false);
                    editor.putBoolean("advancedNot", false);
                }
            }
            else if(upper)
            {
                if(game == 5)
                {
                    editor.putBoolean("beginnerNot", false);
                    editor.putBoolean("elementaryNot", false);
                    editor.putBoolean("preintNot", false);
                    editor.putBoolean("intermediateNot", true);
                    editor.putBoolean("upperNot", false);
                    editor.putBoolean("advancedNot", false);
                }
            }
            else if(adv)
            {
                // Failing advanced with game 6 drops the mark to upper.
                if(game == 6)
                {
                    editor.putBoolean("beginnerNot", false);
                    editor.putBoolean("elementaryNot", false);
                    editor.putBoolean("preintNot", false);
                    editor.putBoolean("intermediateNot", false);
                    editor.putBoolean("upperNot", true);
                    editor.putBoolean("advancedNot", false);
                }
            }
        }

        // Commit the edits!
        editor.commit();
    }
}
