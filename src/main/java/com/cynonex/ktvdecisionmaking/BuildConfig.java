package com.cynonex.ktvdecisionmaking;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
