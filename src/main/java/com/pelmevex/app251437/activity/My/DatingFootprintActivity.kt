/*
 * Shows a two-page pager of DatingFootprintFragment instances under a tab strip, one page built
 * with argument "type" 0 and one with "type" 1. The first use of the lazy binding in
 * initAfterCreate inflates the layout and sets the content view. The adapter is then attached, the
 * tab strip is bound to the pager, and the opening page is chosen from the intent's "type" string
 * extra.
 */
package com.pelmevex.app251437.activity.My

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelmevex.app251437.R
import com.pelmevex.app251437.databinding.ActivityDatingfootprintBinding
import com.pelmevex.app251437.fragment.my.DatingFootprintFragment
import com.pelmevex.app251437.base.BaseActivity

class DatingFootprintActivity : BaseActivity() {
    // Inflates the binding through its static factory and sets it as the content view.
    private val binding: ActivityDatingfootprintBinding by lazy {
        val inflated = ActivityDatingfootprintBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDatingfootprintBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }
    /**
     * Filled in initAfterCreate before the adapter is created, and read by page position, so index
     * 0 titles the "type" 0 page and index 1 the "type" 1 page.
     */
    private lateinit var mTitles: Array<String>
    /**
     * Builds both fragments once in init, so getCount is 2 and getItem only picks from the list.
     */
    inner class DatingfootprintAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        val fragmentList: ArrayList<Fragment> = ArrayList()
        // After the base class detaches the page, also removes the fragment in its own transaction
        // through the fragment's manager, so a page scrolled away is dropped rather than kept.
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            val fragment = `object` as Fragment
            val fragmentManager = fragment.fragmentManager
            val ft = fragmentManager?.beginTransaction()
            ft?.remove(fragment)
            ft?.commit()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        // Any position other than 1 maps to the first fragment; for example, position 0 returns
        // the "type" 0 page.
        override fun getItem(position: Int): Fragment {
            return if (position == 1) {
                fragmentList[1]
            } else {
                fragmentList[0]
            }
        }

        init {
            var bundle = Bundle()
            bundle.putInt("type", 0)
            var followFrag = DatingFootprintFragment()
            followFrag.arguments = bundle
            fragmentList.add(followFrag)
            bundle = Bundle()
            followFrag = DatingFootprintFragment()
            bundle.putInt("type", 1)
            followFrag.arguments = bundle
            fragmentList.add(followFrag)
        }
    }

    override fun initAfterCreate(savedInstanceState: Bundle?) {
        mTitles = arrayOf(
            resources.getString(R.string.me_look),
            resources.getString(R.string.who_look)
        )
        binding.viewPager.adapter = DatingfootprintAdapter(supportFragmentManager)
        binding.tabStrip.setViewPager(binding.viewPager)
        // A missing intent or extra falls back to "0"; the string "1" opens the second page.
        binding.viewPager.currentItem = (intent?.getStringExtra("type") ?: "0").toInt()
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun initWindow() {
    }
}
