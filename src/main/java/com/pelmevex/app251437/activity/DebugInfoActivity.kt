/*
 * Menu page of debug tools where each row either closes the page or opens another screen. Four
 * rows open DebugDetailInfoActivity with a "type" extra of 1 for base, 2 for device, 3 for push
 * and 4 for location. These numbers must match the when branches in that activity's init, where an
 * unmatched value shows an empty page. The remaining rows open X5SettingActivity and
 * FileExplorerActivity without extras.
 */
package com.pelmevex.app251437.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmevex.app251437.R
import com.pelmevex.app251437.activity.Setting.help.X5SettingActivity
import com.pelmevex.app251437.databinding.ActivityDebuginfoBinding
import com.pelmevex.app251437.base.BaseActivity
import com.yc.monitorfilelib.FileExplorerActivity

/**
 * 文件作用:app调试信息页面
 */

class DebugInfoActivity : BaseActivity() {
    /**
     * The first access in init inflates the layout, runs initExtraViews and then sets the content
     * view.
     */
    private val binding by lazy {
        //加载布局并设置为页面内容
        ActivityDebuginfoBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.toolbar.setContentInsetsAbsolute(0, 0)
    }

    override fun setAppTheme() {
    }

    /**
     * Row ids not listed here, and a null view, fall through and do nothing.
     */
    fun viewClick(v: View?) {
        when (v?.id) {
            R.id.rl_finish_debuginfo -> {
                finish()
            }
            R.id.rl_base_debuginfo -> {
                startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type", 1))
            }
            R.id.rl_device_debuginfo -> {
                startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type", 2))
            }
            R.id.rl_push_debuginfo -> {
                startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type", 3))
            }
            R.id.rl_baidu_lbs_debuginfo -> {
                startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type", 4))
            }
            R.id.rl_x5_setting -> {
                startActivity(Intent(this, X5SettingActivity::class.java))
            }
            R.id.rl_file_setting -> {
                startActivity(Intent(this, FileExplorerActivity::class.java))
            }
        }
    }
}
