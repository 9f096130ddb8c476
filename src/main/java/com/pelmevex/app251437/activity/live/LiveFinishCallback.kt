/*
 * Handles the server reply to ending a live session. On success, unless stopRequested is set, it
 * stops the stream and any playing music. It then packs the avatar, duration, hot and viewer
 * counts, and the reply's gift and session numbers into extras, and replaces the live screen with
 * the finish screen. Other return codes only stop the stream and close the screen, and failures do
 * nothing.
 */
package com.pelmevex.app251437.activity.live

import android.content.Intent
import android.os.Bundle
import callback.BaseHttpCallback
import com.pelmevex.app251437.entity.live.LiveEntity
import com.pelmevex.app251437.entity.BaseResponseEntity
import livestream.LiveStreamManager
import livestream.MusicPlayerManager
import retrofit2.Call

internal class LiveFinishCallback(
    private val stopRequested: Boolean,
    private val activity: StartLiveActivity
) : BaseHttpCallback<BaseResponseEntity<LiveEntity>>() {
    override fun onSuc(response: BaseResponseEntity<LiveEntity>?) {
        // When stopRequested is true, both the success path and the other-return-code path do
        // nothing.
        if (!stopRequested) {
            try {
                activity.isLiveFinished = true
                LiveStreamManager.stopStreaming()
                if (MusicPlayerManager.isPlaying()) {
                    MusicPlayerManager.stop()
                }
                val bundle = Bundle()
                val avatar: String? = activity.liveBean?.getData()?.getUser()?.getAvatar()
                bundle.putString("avatar", avatar)
                bundle.putString("duration", activity.duration)
                bundle.putString("hot", activity.binding.liveTop.hotLayout.tvHot.getText().toString())
                bundle.putString(
                    "look",
                    activity.binding.liveTop.tvWatchNum.getText().toString().replace("观看", "")
                )
                bundle.putString(
                    "gift",
                    response?.getData()?.getGift_num() ?: "0"
                )
                bundle.putString("num", "" + response?.getData()?.getLive_num())
                val intent = Intent(activity, LiveFinishActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onFail(call: Call<BaseResponseEntity<LiveEntity>?>?, t: Throwable?, httpCode: Int) {}
    override fun onOtherRet(response: BaseResponseEntity<LiveEntity>?, ret: Int) {
        if (!stopRequested) {
            LiveStreamManager.stopStreaming()
            activity.finish()
        }
    }

    override fun onAfter() {}
}
