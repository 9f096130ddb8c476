/*
 * Live callback that posts message 100 to the activity's handler, but only while the activity is
 * not paused.
 */
package com.pelmevex.app251437.activity.live

import livestream.LiveCallback

internal class StartMessageCallback(private val activity: StartLiveActivity) : LiveCallback {
    override fun onCallback() {
        if (!activity.isPaused) {
            activity.handler.sendEmptyMessage(100)
        }
    }
}
