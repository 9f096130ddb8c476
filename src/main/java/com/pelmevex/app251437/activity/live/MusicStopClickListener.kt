/*
 * Confirm handler for the music and living dialogs. It dismisses the dialog, then for "music"
 * stops the player and the stream's music mix, and for "living" finishes the activity.
 */
package com.pelmevex.app251437.activity.live

import android.view.View
import android.widget.Toast
import com.pelmevex.app251437.wedgit.ConfirmDialog2
import livestream.LiveStreamManager
import livestream.MusicPlayerManager

internal class MusicStopClickListener(
    private val dialog: ConfirmDialog2,
    private val type: String,
    private val activity: StartLiveActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (type == "music") {
            MusicPlayerManager.stop()
            // Music flags, the music views and the name and path are cleared only when stopping
            // the mix reports success; otherwise a toast appears and that state is left as it was.
            if (LiveStreamManager.stopMusicMix()) {
                activity.isMusicPlaying = false
                activity.isMusicStopped = true
                activity.binding.musicLayout.visibility = View.GONE
                activity.binding.tvMusic.visibility = View.GONE
                activity.musicName = null
                activity.musicPath = null
            } else {
                Toast.makeText(activity.mContext, "关闭音乐失败", Toast.LENGTH_SHORT).show()
            }
        } else if (type == "living") {
            activity.finish()
        }
    }
}
