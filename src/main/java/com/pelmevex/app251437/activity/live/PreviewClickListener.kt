/*
 * Click handler that resets and then shows the activity's preview panel, and does nothing when the
 * panel is null.
 */
package com.pelmevex.app251437.activity.live

import android.view.View

internal class PreviewClickListener(private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.previewPanel?.run {
            reset()
            show()
        }
    }
}
