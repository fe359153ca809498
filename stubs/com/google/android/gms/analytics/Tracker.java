// Stand-in for Google Analytics' Tracker: hits are sent nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {

    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    /**
     * Drops the hit; the library's Tracker would queue it to be sent.
     */
    public void send(Map<String, String> hit) {
    }
}
