/*
 * Streaming state listener that ignores both restart and audio-recording failure events.
 */
package com.pelmevex.app251437.activity.live

import streaming.StreamingStateListener

internal class NoOpStreamingListener : StreamingStateListener {
    override fun onRestartStreamingHandled(code: Int) {
        // no-op
    }

    override fun onRecordAudioFailedHandled(code: Int) {
        // no-op
    }
}
