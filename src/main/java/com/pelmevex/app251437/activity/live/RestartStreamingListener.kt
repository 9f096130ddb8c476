/*
 * Streaming state listener that restarts streaming on each restart event and ignores
 * audio-recording failures.
 */
package com.pelmevex.app251437.activity.live

import livestream.LiveStreamManager
import streaming.StreamingStateListener

internal class RestartStreamingListener : StreamingStateListener {
    override fun onRestartStreamingHandled(code: Int) {
        LiveStreamManager.restartStreaming()
    }

    override fun onRecordAudioFailedHandled(code: Int) {
        // no-op
    }
}
