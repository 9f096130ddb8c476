/*
 * Keeps the one render view that is playing and shares it with VideoPlayer, so that VideoPlayer's
 * start and pause reach it. The load and release methods do nothing until setup has given them a
 * view.
 */
package videoplayer;

import android.app.Activity;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

import video.VideoPlayer;

/** The one video being played in full screen: set up its view, load a source into it, release it. */
public class PlayerHelper {
    public static final PlayerHelper INSTANCE = new PlayerHelper();
    private AliyunRenderView view;

    public void setup(Activity activity, AliyunRenderView view, IPlayer.ScaleMode scaleMode, boolean autoPlay) {
        // The earlier view is stopped and unlinked first, so only the newest view keeps the screen
        // on and is known to VideoPlayer.
        release();
        this.view = view;
        view.setAutoPlay(autoPlay);
        view.setKeepScreenOn(true);
        VideoPlayer.INSTANCE.setView(view);
    }

    public void load(UrlSource source) {
        // A missing view, source or URI is skipped, not passed on.
        if (view != null && source != null && source.getUri() != null) {
            view.setDataSource(source.getUri());
        }
    }

    public void release() {
        if (view != null) {
            view.stop();
            view.setKeepScreenOn(false);
            VideoPlayer.INSTANCE.setView(null);
            view = null;
        }
    }
}
