/*
 * Shows two ranking pages, weekly and overall, as tabs over a view pager for the user id taken
 * from the "uid" intent extra. init builds one DatingCharmFragment per tab, passing the tab index
 * as "type" along with the id. DatingCharmPagerAdapter then pairs fragments and titles by index.
 */
package com.pelmevex.app251437.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import com.pelmevex.app251437.R
import com.pelmevex.app251437.activity.adapter.DatingCharmPagerAdapter
import com.pelmevex.app251437.databinding.ActivityDatingcharmBinding
import com.pelmevex.app251437.fragment.DatingCharmFragment
import com.pelmevex.app251437.base.BaseActivity

class DatingCharmListActivity : BaseActivity() {
    /**
     * Lazy, so inflating and calling setContentView happen on first access, which in init is
     * binding.viewPager, after the fragments exist.
     */
    val binding by lazy {
        ActivityDatingcharmBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }
    var uid: String = "0"
    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // Falls back to "0" when the extra is missing or the intent is null.
        uid = intent?.getStringExtra("uid") ?: "0"

        // Title order must match fragment order: title 0 labels the type-0 fragment.
        val titleList: Array<String> = arrayOf(
            resources.getString(R.string.week_rank),
            resources.getString(R.string.total_rank)
        )
        val fragments: ArrayList<Fragment> = ArrayList()
        var bundle = Bundle()
        bundle.putInt("type", 0)
        bundle.putString("uid", uid)
        fragments.add(DatingCharmFragment().apply {
            arguments = bundle
        })
        // A fresh Bundle is required, because reusing the first one would let putInt("type", 1)
        // overwrite the first fragment's arguments.
        bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putString("uid", uid)
        fragments.add(DatingCharmFragment().apply {
            arguments = bundle
        })
        val pager = DatingCharmPagerAdapter(supportFragmentManager, fragments, titleList)
        binding.viewPager.adapter = pager
        binding.tabStrip.setViewPager(binding.viewPager)
        binding.ivBack.setOnClickListener { finish() }
    }
}
