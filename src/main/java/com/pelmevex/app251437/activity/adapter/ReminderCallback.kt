/*
 * Shows whether a meet reminder is enabled by setting the horn icon from the response; the other
 * callbacks leave the icon unchanged.
 */
package com.pelmevex.app251437.activity.adapter

import android.widget.ImageView
import com.pelmevex.app251437.R
import com.pelmevex.app251437.entity.MeetReminderEntity
import com.pelmevex.app251437.entity.BaseResponseEntity
import callback.BaseHttpCallback
import retrofit2.Call

class ReminderCallback(
    private val hornIcon: ImageView
) : BaseHttpCallback<BaseResponseEntity<MeetReminderEntity>>() {

    override fun onSuc(response: BaseResponseEntity<MeetReminderEntity>?) {
        // A null response, null data or any enable other than 1 shows ic_line_unhorn, for example
        // enable 0 or 2.
        if (response?.data?.enable == 1) {
            hornIcon.setImageResource(R.mipmap.ic_line_horn)
        } else {
            hornIcon.setImageResource(R.mipmap.ic_line_unhorn)
        }
    }

    override fun onAfter() {

    }

    override fun onOtherRet(response: BaseResponseEntity<MeetReminderEntity>?, ret: Int) {

    }

    override fun onFail(call: Call<BaseResponseEntity<MeetReminderEntity>>?, t: Throwable?, httpCode: Int) {

    }
}
