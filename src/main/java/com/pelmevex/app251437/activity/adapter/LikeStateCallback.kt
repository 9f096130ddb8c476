/*
 * Records a like or unlike on the adapter's chooseData once a request succeeds. onSuc ignores the
 * response body, copies the shared liked flag into is_like and then redraws the adapter.
 */
package com.pelmevex.app251437.activity.adapter

import com.pelmevex.app251437.entity.pai.PaiFriendChooseEntity.PaiFriendChooseData
import com.pelmevex.app251437.entity.BaseResponseEntity
import java.util.concurrent.atomic.AtomicReference
import callback.BaseHttpCallback
import retrofit2.Call

class LikeStateCallback(
    private val liked: AtomicReference<Int?>,
    private val adapter: DatingHomeHeaderAdapter
) : BaseHttpCallback<BaseResponseEntity<PaiFriendChooseData>>() {

    override fun onSuc(response: BaseResponseEntity<PaiFriendChooseData>?) {
        // liked is read when the callback runs, so the caller must set it first; null or any value
        // but 1 stores 0.
        if (liked.get() == 1) {
            adapter.chooseData.is_like = 1
        } else {
            adapter.chooseData.is_like = 0
        }
        // Rebinds every row so the views show the new is_like.
        adapter.notifyDataSetChanged()
    }

    override fun onAfter() {

    }

    override fun onOtherRet(response: BaseResponseEntity<PaiFriendChooseData>?, ret: Int) {

    }

    override fun onFail(call: Call<BaseResponseEntity<PaiFriendChooseData>>?, t: Throwable?, httpCode: Int) {

    }
}
