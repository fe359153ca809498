/*
 * Starts the app past the licence, taps info and checks that a VIEW intent for the publisher's
 * site is started, an address other than the one the score screen's info button opens.
 */
package com.app.grammarhebrew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 3: the info button opens the website.
@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {

    @Test
    public void infoOpensTheSiteInABrowser() {
        GrammarHebrewActivity main = Host.launchAccepted();
        main.findViewById(R.id.info).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.publisher.example", browser.getDataString());
    }
}
