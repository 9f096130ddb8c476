/*
 * Shows a popularity ranking in weekly and overall tabs for the user id from the "uid" intent
 * extra, plus a bottom bar with one user's rank, avatar and name. Each
 * DatingGiftPopularityFragment receives its tab index as "type" along with the id. Its data
 * callback feeds setCon, so both tabs write into the same bottom bar and the last data delivered
 * is what shows. The bottom button opens login or closes the screen depending on login state.
 */
package com.pelmevex.app251437.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.pelmevex.app251437.R
import com.pelmevex.app251437.activity.adapter.DatingCharmPagerAdapter
import com.pelmevex.app251437.databinding.ActivityDatinggiftpopuBinding
import com.pelmevex.app251437.entity.UserSend
import com.pelmevex.app251437.fragment.DatingGiftPopularityFragment
import com.pelmevex.app251437.base.BaseActivity
import imageloader.ImageOptions
import imageloader.ImageLoader
import com.pelmevex.app251437.util.UserManager

/**
 * 送礼排行
 */

class DatingGiftPopularityActivity : BaseActivity() {
    var uid: String = "0"
    /**
     * Lazy, so content is set only when init first reads binding, which happens while the tab
     * strip is being styled.
     */
    val binding by lazy {
        ActivityDatinggiftpopuBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // Defaults to "0" when the extra is missing or the intent is null.
        uid = intent?.getStringExtra("uid") ?: "0"
        binding.tvTitle.text = resources.getString(R.string.popularity_list)
        binding.tabStrip.setTextBold(1)
        binding.tabStrip.setTextsize(16f)
        binding.tabStrip.setTextUnselectSize(16)

        val titleList: Array<String> = arrayOf(
            resources.getString(R.string.week_rank),
            resources.getString(R.string.total_rank)
        )
        val fragments: ArrayList<Fragment> = ArrayList()

        // i is both the fragment's "type" and its tab position: type 0 pairs with the weekly title
        // and type 1 with the total title. A new Bundle on each pass keeps the two fragments'
        // arguments apart.
        for (i in 0..1){
            val bundle =  Bundle()
            bundle.putInt("type", i)
            bundle.putString("uid", uid)
            fragments.add(DatingGiftPopularityFragment().apply {
                arguments = bundle
                // Hands whatever UserSend the fragment reports to this activity's setCon.
                setDataCallback {
                    setCon(it)
                }
            })
        }

        val pager = DatingCharmPagerAdapter(supportFragmentManager, fragments, titleList)
        binding.viewPager.adapter = pager
        binding.tabStrip.setViewPager(binding.viewPager)
        binding.ivBack.setOnClickListener { finish() }
        binding.bottomButton.setOnClickListener {
            // not logged in: open the login page, otherwise just close
            if (!UserManager.getInstance().isLogin()) {
                val intent = Intent(mContext, LoginActivity::class.java)
                startActivity(intent)
            } else {
                finish()
            }
        }
    }

    /**
     * Accepts null: a null entry shows rank "0", sets the name text to null and loads an empty
     * avatar path. The default avatar icon serves as both placeholder and error image.
     */
    fun setCon(user_send: UserSend?) {
        binding.tvRankBottomDatingpopu.text = user_send?.rank ?: "0"
        ImageLoader.loadImage(
            binding.ivavatarBottomDatingpopu, user_send?.avatar ?: "",
            ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar).build()
        )
        binding.tvNameBottomDatingpopu.text = user_send?.username
    }
}
