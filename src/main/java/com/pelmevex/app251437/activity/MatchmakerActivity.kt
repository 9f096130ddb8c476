/*
 * Shows the wx_account label with ConfigManager's account value and loads the QR image from
 * ConfigManager's URL. A long press on the image opens an ImageActionDialog for that same URL.
 */
package com.pelmevex.app251437.activity

import android.os.Bundle
import com.pelmevex.app251437.R
import com.pelmevex.app251437.databinding.ActivityMatchmakerBinding
import com.pelmevex.app251437.wedgit.dialog.ImageActionDialog
import com.pelmevex.app251437.base.BaseActivity
import imageloader.ImageLoader
import imageloader.ImageOptions
import com.pelmevex.app251437.util.ConfigManager

class MatchmakerActivity : BaseActivity() {
    private var qrDialog: ImageActionDialog? = null
    private val binding by lazy {
        //加载布局并设置为页面内容
        ActivityMatchmakerBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // The text is the resource string, a full-width colon, then getWxAccount's value.
        binding.tvWxAccount.text = resources.getString(R.string.wx_account) + "：" + ConfigManager.getInstance().getWxAccount()
        val url = ConfigManager.getInstance().getQrUrl()
        // The placeholder and the error image use the same color, so a failed load looks like one
        // still in progress.
        ImageLoader.display(binding.ivCodeMatchmaker, url, ImageOptions.builder().placeholder(R.color.color_e3e3e3).error(R.color.color_e3e3e3).build())
        // Created once per page and reused on every long press.
        qrDialog = ImageActionDialog(mContext)
        binding.btnBack.setOnClickListener {
            finish()
        }
        // Returning true consumes the long press, so no click handling follows it.
        binding.ivCodeMatchmaker.setOnLongClickListener {
            qrDialog?.showImageActions(url)
            true
        }
    }

    override fun setAppTheme() {
    }
}
