// Stand-in for the Aliyun player SDK's IPlayer: the scale modes and state listener that the code names.
package com.aliyun.player;

public interface IPlayer {
    enum ScaleMode {SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL}

    interface OnStateChangedListener {
        void onStateChanged(int state);
    }
}
