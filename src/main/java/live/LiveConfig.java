package live;

/** Switches of the live room camera: beauty filter, mirror, voice, fill light and screen live, each toggled by its menu row. */
public class LiveConfig {
    private static boolean filterOn = true;
    private static boolean mirrorOn;
    private static boolean voiceOn = true;
    private static boolean splashOn;
    private static boolean screenLive;

    public static boolean isFilterOn() {
        return filterOn;
    }

    public static void setFilterOn(boolean on) {
        filterOn = on;
    }

    public static boolean isMirrorOn() {
        return mirrorOn;
    }

    public static void setMirrorOn(boolean on) {
        mirrorOn = on;
    }

    public static boolean isVoiceOn() {
        return voiceOn;
    }

    public static void setVoiceOn(boolean on) {
        voiceOn = on;
    }

    public static boolean isSplashOn() {
        return splashOn;
    }

    public static void setSplashOn(boolean on) {
        splashOn = on;
    }

    public static boolean isScreenLive() {
        return screenLive;
    }

    public static void setScreenLive(boolean on) {
        screenLive = on;
    }
}
