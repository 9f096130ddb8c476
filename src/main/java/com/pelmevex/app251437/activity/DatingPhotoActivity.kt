/*
 * Shows a pager of the photos passed in the intent's "data" extra. A background coroutine finds
 * the start position, skips entries that have a video_url, and keeps either every photo or, when
 * isAllVisible is false, only index 0. It then gives the list to DatingBigPhotoAdapter on the main
 * thread and moves to that position. The adapter callback either opens DatingalbumActivity (on 0)
 * or just closes this screen.
 */
package com.pelmevex.app251437.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.pelmevex.app251437.activity.My.DatingalbumActivity
import com.pelmevex.app251437.activity.adapter.DatingBigPhotoAdapter
import com.pelmevex.app251437.databinding.ActivityDatingphotoBinding
import com.pelmevex.app251437.base.BaseActivity
import com.pelmevex.app251437.entity.my.PhotoInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description: 约会模块二级图集预览
 */
class DatingPhotoActivity : BaseActivity() {

    val binding by binding<ActivityDatingphotoBinding>()

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        val showMenu = intent.getBooleanExtra("showMenu", false)

        val isAllVisible = intent.getBooleanExtra("isAllVisible", false)
        val url = intent.getStringExtra("url") ?: ""
        val data = intent.getSerializableExtra("data") as MutableList<PhotoInfoEntity?>
        var initPos = 0
        var allImg: MutableList<PhotoInfoEntity?> = ArrayList()
        // A callback value of 0 opens the album with the same data and read-only flags; every
        // value then finishes this activity.
        val photoAdapter = DatingBigPhotoAdapter(mContext, showMenu) {
            if (it == 0) {
                Intent(mContext, DatingalbumActivity::class.java).also { intent ->
                    intent.putExtra("data", this@DatingPhotoActivity.intent.getSerializableExtra("data"))
                    intent.putExtra("showMenu", false)
                    intent.putExtra("canDrag", false)
                    intent.putExtra("canSelect", false)
                    intent.putExtra("isAllVisible", isAllVisible)
                    mContext.startActivity(intent)
                }
            }
            finish()
        }

        binding.b.adapter = photoAdapter
        GlobalScope.launch {
            for (i in 0 until data.size) {
                // If several entries match, the last one wins: big_urls [a, b, a] with url a gives
                // initPos 2.
                if (data[i]?.big_url.equals(url)) {
                    initPos = i
                }
                if (TextUtils.isEmpty(data[i]?.video_url)) {
                    // 如果全部可见直接添加 不可见过滤第一张以后图片
                    if (isAllVisible) {
                        allImg.add(data[i])
                    } else {
                        // Index 0 is kept only if it has no video_url.
                        if (i == 0) {
                            allImg.add(data[i])
                        }
                    }
                }
            }
            // The adapter and pager are touched only on the main thread.
            withContext(Dispatchers.Main) {
                photoAdapter.setData(allImg)
                binding.b.setCurrentItem(initPos, false)
            }
        }
    }

    override fun setAppTheme() {

    }
}
