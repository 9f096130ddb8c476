/*
 * Shows gift records in two tabs, received and sent, over a view pager. Two DatingGiftFragment
 * instances get "type" 0 and 1 as arguments. DatingCharmPagerAdapter pairs them by index with the
 * titles, so type 0 sits under the received title.
 */
package com.pelmevex.app251437.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelmevex.app251437.R
import com.pelmevex.app251437.activity.adapter.DatingCharmPagerAdapter
import com.pelmevex.app251437.databinding.ActivityDatinggiftBinding
import com.pelmevex.app251437.fragment.DatingGiftFragment
import com.pelmevex.app251437.base.BaseActivity

/**
 * 送礼记录
 */

class DatingGiftActivity : BaseActivity() {

    /**
     * Lazy, so the layout is inflated and set as content only when init first touches binding.
     */
    val binding by lazy {
        ActivityDatinggiftBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        val titleList: Array<String> = arrayOf(
            resources.getString(R.string.me_receive),
            resources.getString(R.string.me_send)
        )
        val fragments: ArrayList<Fragment> = ArrayList()
        var bundle = Bundle()
        bundle.putInt("type", 0)
        fragments.add(DatingGiftFragment().apply {
            arguments = bundle
        })
        // A new Bundle keeps the first fragment's type 0 from being overwritten by type 1.
        bundle = Bundle()
        bundle.putInt("type", 1)
        fragments.add(DatingGiftFragment().apply {
            arguments = bundle
        })
        val pager = DatingCharmPagerAdapter(supportFragmentManager, fragments, titleList)
        binding.viewPager.adapter = pager
        binding.tabStrip.setViewPager(binding.viewPager)
        binding.ivBack.setOnClickListener { finish() }
    }
}
