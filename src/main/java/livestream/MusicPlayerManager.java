/*
 * A single shared MediaPlayer: play releases any earlier one through stop before creating a new
 * looping player.
 */
package livestream;

import android.media.MediaPlayer;

/** Background music of the live room, played from a file or url. */
public class MusicPlayerManager {
    private static MediaPlayer player;

    public static void play(String path) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setLooping(true);
            // A synchronous prepare, so play blocks until the source is ready; any failure
            // releases the half-built player.
            player.prepare();
            player.start();
        } catch (Exception e) {
            stop();
        }
    }

    public static boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
