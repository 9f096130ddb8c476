/*
 * Copies a like response onto the adapter's main comment and redraws the given holder; failures
 * and other return codes change nothing.
 */
package com.pelmevex.app251437.wedgit.video

import com.pelmevex.app251437.entity.BaseResponseEntity
import com.qianfanyun.base.entity.pai.newpai.ReplyLike
import callback.BaseHttpCallback
import retrofit2.Call

internal class CommentLikeCallback(
    private val adapter: VideoCommentAdapter,
    private val holder: VideoCommentAdapter.MainViewHolder
) : BaseHttpCallback<BaseResponseEntity<ReplyLike>>() {

    override fun onSuc(response: BaseResponseEntity<ReplyLike>) {
        // Both fields come from the server, so the local state follows the server instead of being
        // flipped here.
        adapter.mainComment.is_liked = response.data.is_liked
        adapter.mainComment.liked_num = response.data.liked_num
        adapter.refreshLikeState(holder)
    }

    override fun onAfter() {}

    override fun onFail(call: Call<BaseResponseEntity<ReplyLike>>, t: Throwable, httpCode: Int) {}

    override fun onOtherRet(response: BaseResponseEntity<ReplyLike>, ret: Int) {}
}
