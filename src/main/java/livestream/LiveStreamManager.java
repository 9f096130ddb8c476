package livestream;

/**
 * The live push stream of the room and the music mixed into it. No streaming service is linked into
 * this build, so the stream only keeps its state here.
 */
public class LiveStreamManager {
    private static boolean streaming;
    private static boolean musicMixing;

    public static void startStreaming(LiveCallback callback) {
        streaming = true;
        if (callback != null) {
            callback.onCallback();
        }
    }

    public static void restartStreaming() {
        streaming = true;
    }

    public static void stopStreaming() {
        streaming = false;
        musicMixing = false;
    }

    public static boolean isStreaming() {
        return streaming;
    }

    public static void startMusicMix() {
        musicMixing = true;
    }

    /** Stops mixing music into the stream; true if it was mixing. */
    public static boolean stopMusicMix() {
        boolean was = musicMixing;
        musicMixing = false;
        return was;
    }
}
