package com.pelmevex.app251437.activity.adapter

import android.widget.ImageView
import android.widget.TextView
import com.pelmevex.app251437.R
import com.pelmevex.app251437.entity.DeclarationLikeEntity
import com.qianfanyun.base.entity.BaseEntity
import callback.BaseHttpCallback
import retrofit2.Call

/**
 * Binds one like response to the count label and the like icon it was built with.
 */
class LikeCountCallback(
    private val countView: TextView,
    private val likeIcon: ImageView
) : BaseHttpCallback<BaseEntity<DeclarationLikeEntity>>() {

    override fun onSuc(response: BaseEntity<DeclarationLikeEntity>?) {
        countView.text = response?.data?.num
        // A null response or data, or any is_like other than 1, shows the unliked icon.
        if (response?.data?.is_like == 1) {
            likeIcon.setImageResource(R.mipmap.ic_zan)
        } else {
            likeIcon.setImageResource(R.mipmap.ic_unzan)
        }
    }

    override fun onAfter() {

    }

    override fun onOtherRet(response: BaseEntity<DeclarationLikeEntity>?, ret: Int) {

    }

    override fun onFail(call: Call<BaseEntity<DeclarationLikeEntity>>?, t: Throwable?, httpCode: Int) {

    }
}
