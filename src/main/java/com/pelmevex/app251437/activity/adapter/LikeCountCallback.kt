/*
 * Updates a like counter and its icon from a server response. onSuc copies the returned num into
 * the count view and picks the like image from is_like, while the other callbacks leave both views
 * unchanged.
 */
package com.pelmevex.app251437.activity.adapter

import android.widget.ImageView
import android.widget.TextView
import com.pelmevex.app251437.R
import com.pelmevex.app251437.entity.DeclarationLikeEntity
import com.pelmevex.app251437.entity.BaseResponseEntity
import callback.BaseHttpCallback
import retrofit2.Call

class LikeCountCallback(
    private val countView: TextView,
    private val likeIcon: ImageView
) : BaseHttpCallback<BaseResponseEntity<DeclarationLikeEntity>>() {

    override fun onSuc(response: BaseResponseEntity<DeclarationLikeEntity>?) {
        // If the response or its data is null, the text is set to null, which clears the count.
        countView.text = response?.data?.num
        // A null response, null data or any is_like other than 1 shows ic_unzan.
        if (response?.data?.is_like == 1) {
            likeIcon.setImageResource(R.mipmap.ic_zan)
        } else {
            likeIcon.setImageResource(R.mipmap.ic_unzan)
        }
    }

    override fun onAfter() {

    }

    override fun onOtherRet(response: BaseResponseEntity<DeclarationLikeEntity>?, ret: Int) {

    }

    override fun onFail(call: Call<BaseResponseEntity<DeclarationLikeEntity>>?, t: Throwable?, httpCode: Int) {

    }
}
