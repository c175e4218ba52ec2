package net.raltenix.midifileplayer;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 74;
    public static final String VERSION_NAME = "1.0.69";
}
