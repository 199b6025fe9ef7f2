package cn.melvirio.bisnessmember;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
