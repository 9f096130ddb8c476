/*
 * Handles a praise response for the adapter's main comment by flipping its liked flag, taking the
 * count from the server and redrawing the holder; failures change nothing.
 */
package com.pelmevex.app251437.wedgit.video

import com.pelmevex.app251437.entity.BaseResponseEntity
import com.qianfanyun.base.entity.PraiseResult
import callback.BaseHttpCallback
import retrofit2.Call

internal class CommentPraiseCallback(
    private val adapter: VideoCommentAdapter,
    private val holder: VideoCommentAdapter.MainViewHolder
) : BaseHttpCallback<BaseResponseEntity<PraiseResult>>() {

    override fun onSuc(response: BaseResponseEntity<PraiseResult>) {
        // The flag is not read from the response: 1 becomes 0, and any other value, 0 included,
        // becomes 1.
        if (adapter.mainComment.is_liked == 1) {
            adapter.mainComment.is_liked = 0
        } else {
            adapter.mainComment.is_liked = 1
        }
        // The count comes from the server even though the flag was flipped locally.
        adapter.mainComment.liked_num = response.data.like_num
        adapter.refreshLikeState(holder)
    }

    override fun onAfter() {}

    override fun onFail(call: Call<BaseResponseEntity<PraiseResult>>, t: Throwable, httpCode: Int) {}

    override fun onOtherRet(response: BaseResponseEntity<PraiseResult>, ret: Int) {}
}
