/*
 * Copies a like response onto the reply adapter's main reply and redraws the given holder; failure
 * and other return codes leave the reply unchanged.
 */
package com.pelmevex.app251437.wedgit.video

import com.pelmevex.app251437.entity.BaseResponseEntity
import com.qianfanyun.base.entity.pai.newpai.ReplyLike
import callback.BaseHttpCallback
import retrofit2.Call

internal class ReplyLikeCallback(
    private val adapter: VideoAllReplyAdapter,
    private val holder: VideoAllReplyAdapter.MainViewHolder
) : BaseHttpCallback<BaseResponseEntity<ReplyLike>>() {

    override fun onSuc(response: BaseResponseEntity<ReplyLike>) {
        // Server values overwrite local ones, so a repeated response leaves the same state.
        adapter.mainReply.is_liked = response.data.is_liked
        adapter.mainReply.liked_num = response.data.liked_num
        adapter.refreshLikeState(holder)
    }

    override fun onAfter() {}

    override fun onFail(call: Call<BaseResponseEntity<ReplyLike>>, t: Throwable, httpCode: Int) {}

    override fun onOtherRet(response: BaseResponseEntity<ReplyLike>, ret: Int) {}
}
