/*
 * Copies a like response onto a single reply entity and asks VideoAllReplyView to redraw that
 * entity's like state; failures and other return codes do nothing.
 */
package com.pelmevex.app251437.wedgit.video

import com.pelmevex.app251437.entity.BaseResponseEntity
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity
import com.qianfanyun.base.entity.pai.newpai.ReplyLike
import callback.BaseHttpCallback
import retrofit2.Call

internal class ReplyLikeUpdateCallback(
    private val entity: PaiReplyEntity,
    private val view: VideoAllReplyView
) : BaseHttpCallback<BaseResponseEntity<ReplyLike>>() {

    override fun onSuc(response: BaseResponseEntity<ReplyLike>) {
        entity.is_liked = response.data.is_liked
        entity.liked_num = response.data.liked_num
        // The fields are set first so that the redraw reads the new values.
        view.refreshLikeState(entity)
    }

    override fun onAfter() {}

    override fun onFail(call: Call<BaseResponseEntity<ReplyLike>>, t: Throwable, httpCode: Int) {}

    override fun onOtherRet(response: BaseResponseEntity<ReplyLike>, ret: Int) {}
}
