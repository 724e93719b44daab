package com.normerio.twoballgameone;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
