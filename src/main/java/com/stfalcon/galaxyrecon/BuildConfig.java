package com.stfalcon.galaxyrecon;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
