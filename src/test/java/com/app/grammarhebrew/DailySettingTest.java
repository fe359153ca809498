package com.app.grammarhebrew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 2: the daily question setting, from the main screen's settings button.
@RunWith(RobolectricTestRunner.class)
public class DailySettingTest {

    @Test
    public void dailySchedulesTheDailyAlarmAndNeverCancelsIt() {
        // The main screen's settings button is R.id.premium; the daily game's is R.id.midhome.
        Host.dailyThenNever(Host.launchAccepted(), R.id.premium);
    }
}
