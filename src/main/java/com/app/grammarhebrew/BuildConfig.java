package com.app.grammarhebrew;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
