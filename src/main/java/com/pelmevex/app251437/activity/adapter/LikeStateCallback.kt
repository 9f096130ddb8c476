package com.pelmevex.app251437.activity.adapter

import com.pelmevex.app251437.entity.pai.PaiFriendChooseEntity.PaiFriendChooseData
import com.qianfanyun.base.entity.BaseEntity
import java.util.concurrent.atomic.AtomicReference
import callback.BaseHttpCallback
import retrofit2.Call

class LikeStateCallback(
    private val liked: AtomicReference<Int?>,
    private val adapter: DatingHomeHeaderAdapter
) : BaseHttpCallback<BaseEntity<PaiFriendChooseData>>() {

    override fun onSuc(response: BaseEntity<PaiFriendChooseData>?) {
        // The new state comes from the shared liked reference, not from the response body, which
        // is ignored.
        if (liked.get() == 1) {
            adapter.chooseData.is_like = 1
        } else {
            adapter.chooseData.is_like = 0
        }
        // Redraws every item so the header reflects the changed is_like value.
        adapter.notifyDataSetChanged()
    }

    override fun onAfter() {

    }

    override fun onOtherRet(response: BaseEntity<PaiFriendChooseData>?, ret: Int) {

    }

    override fun onFail(call: Call<BaseEntity<PaiFriendChooseData>>?, t: Throwable?, httpCode: Int) {

    }
}
