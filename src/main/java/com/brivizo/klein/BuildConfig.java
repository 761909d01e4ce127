package com.brivizo.klein;

public final class BuildConfig {
    public final static boolean DEBUG = true;
    
}
