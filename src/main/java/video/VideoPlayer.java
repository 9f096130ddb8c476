package video;

import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

/** Starts and pauses the video currently shown (the view set up by the player helper). */
public class VideoPlayer {
    public static final VideoPlayer INSTANCE = new VideoPlayer();
    private AliyunRenderView view;

    public void setView(AliyunRenderView view) {
        this.view = view;
    }

    public void start() {
        if (view != null) {
            view.start();
        }
    }

    public void pause() {
        if (view != null) {
            view.pause();
        }
    }
}
