package com.pelmevex.app251437.wedgit.video

import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.pai.newpai.ReplyLike
import network.BaseHttpCallback
import retrofit2.Call

internal class CommentLikeCallback(
    private val adapter: VideoCommentAdapter,
    private val holder: VideoCommentAdapter.MainViewHolder
) : BaseHttpCallback<BaseEntity<ReplyLike>>() {

    override fun onSuc(response: BaseEntity<ReplyLike>) {
        // Unlike the praise callback, both state and count come from the server here.
        adapter.mainComment.is_liked = response.data.is_liked
        adapter.mainComment.liked_num = response.data.liked_num
        adapter.refreshLikeState(holder)
    }

    /**
     * Failures leave the current like display untouched.
     */
    override fun onAfter() {}

    override fun onFail(call: Call<BaseEntity<ReplyLike>>, t: Throwable, httpCode: Int) {}

    override fun onOtherRet(response: BaseEntity<ReplyLike>, ret: Int) {}
}
