package com.king.signature.lock;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
