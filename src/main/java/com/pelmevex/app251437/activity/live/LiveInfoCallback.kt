/*
 * Receives live-info replies for the start screen. A successful reply's data, which may be null,
 * goes to updateLiveInfo with false, and onAfter undoes the waiting state.
 */
package com.pelmevex.app251437.activity.live

import callback.BaseHttpCallback
import com.pelmevex.app251437.entity.live.LiveEntity
import com.pelmevex.app251437.entity.BaseResponseEntity
import org.json.JSONException
import retrofit2.Call

internal class LiveInfoCallback(private val activity: StartLiveActivity) : BaseHttpCallback<BaseResponseEntity<LiveEntity>>() {
    @Throws(JSONException::class)
    override fun onSuc(response: BaseResponseEntity<LiveEntity>?) {
        activity.updateLiveInfo(response?.getData(), false)
    }

    override fun onFail(call: Call<BaseResponseEntity<LiveEntity>?>?, t: Throwable?, httpCode: Int) {}
    override fun onOtherRet(response: BaseResponseEntity<LiveEntity>?, ret: Int) {}
    /**
     * Closes the loading dialog and re-enables start and back in both the portrait and landscape
     * layouts, so either orientation can be used again.
     */
    override fun onAfter() {
        activity.loadingDialog?.dismiss()
        activity.binding.startLayoutLand.btnStart.isEnabled = true
        activity.binding.startLayout.btnStart.isEnabled = true
        activity.binding.startLayoutLand.btnBack.isEnabled = true
        activity.binding.startLayout.btnBack.isEnabled = true
    }
}
