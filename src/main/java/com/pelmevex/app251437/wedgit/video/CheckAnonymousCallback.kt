/*
 * Handles the result of an anonymous-reply check for the JS comment list. A success sets
 * ReplyConfig.hideUser to 0, 1 or 2 and stores the check data, while failures and other return
 * codes set it to 0. onAfter then opens the view's reply popup with that config. Each reply posted
 * from the popup raises the view's comment count.
 */
package com.pelmevex.app251437.wedgit.video

import com.pelmevex.app251437.entity.BaseResponseEntity
import com.qianfanyun.base.entity.forum.CheckAnonymous
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity
import com.qianfanyun.base.wedgit.custom.ReplyConfig
import callback.BaseHttpCallback
import retrofit2.Call

/**
 * 检查匿名回调
 */
class CheckAnonymousCallback(
    private val config: ReplyConfig,
    private val view: JsCommentListView
) : BaseHttpCallback<BaseResponseEntity<CheckAnonymous>>() {

    override fun onSuc(response: BaseResponseEntity<CheckAnonymous>?) {
        // Both flags are read: anonymous 1 with select_anonymous_btn 1 gives 2, anonymous 1 with
        // any other button value gives 1, and any other anonymous value gives 0.
        if (response!!.data!!.anonymous == 1) {
            if (response.data!!.select_anonymous_btn == 1) {
                // 可切换
                config.hideUser = 2
            } else {
                // 支持匿名，不显示匿名开关
                config.hideUser = 1
            }
        } else {
            // 不支持匿名
            config.hideUser = 0
        }
        // The full check data is kept on config next to hideUser for the reply popup.
        config.checkAnonymous = response.data
    }

    override fun onAfter() {
        // Nothing is shown when the view has no reply view.
        view.mReplyView?.let { replyView ->
            replyView.showReply(view.mFragmentManager, config, view.mReplyCallBack)
            replyView.setOnReplyListener { entity ->
                updateReplyCount(view, entity)
            }
        }
    }

    override fun onFail(call: Call<BaseResponseEntity<CheckAnonymous>>?, t: Throwable?, httpCode: Int) {
        config.hideUser = 0
    }

    override fun onOtherRet(response: BaseResponseEntity<CheckAnonymous>?, ret: Int) {
        config.hideUser = 0
    }

    companion object {
        /**
         * 更新回复计数
         */
        private fun updateReplyCount(view: JsCommentListView, entity: PaiReplyCallBackEntity) {
            try {
                // A count of 5 becomes 6 and the label reads "6条评论", then the JS side is notified;
                // any exception is printed and swallowed.
                view.commentCount++
                view.mBinding.tvCommentNum.text = view.commentCount.toString() + "条评论"
                view.jsReplyListener()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
