package cydavio.PlumFlowerI;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
