/*
 * Shows a paged, vertical list of ranked users loaded from MeetService.getRankList for the type
 * and uid taken from the fragment arguments. init wires pull-to-refresh (back to page 1), an
 * adapter callback and a scroll-end listener (both advance the page), then shows the loading view
 * and requests page 1. Every request goes through requestList, which shares the loading, page and
 * hasMore fields with those triggers. A success on page 1 replaces the list and passes user_send
 * to the callback from setDataCallback, later pages are appended, and the page size sets the
 * footer and hasMore. Failures show an error view whose click retries the current page.
 */
package com.pelmevex.app251437.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.BaseHttpCallback
import com.pelmevex.app251437.R
import com.pelmevex.app251437.databinding.FragmentDatingcharmBinding
import com.pelmevex.app251437.entity.MeetListEntity
import com.pelmevex.app251437.entity.UserSend
import com.pelmevex.app251437.fragment.adapter.DatingCharmAdapter
import com.pelmevex.app251437.base.BaseFragment
import com.qianfanyun.base.base.FragmentBindingDelegate
import com.pelmevex.app251437.entity.BaseResponseEntity
import http.HttpClient
import retrofit2.Call
import api.MeetService

class DatingGiftPopularityFragment : BaseFragment() {
    /**
     * True while a request is in flight; set in requestList and cleared in onAfter, it stops the
     * scroll listener from starting an overlapping page load.
     */
    private var loading = false
    private var type = 0
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: DatingCharmAdapter
    /**
     * Registered through setDataCallback and invoked only after a successful page-1 load.
     */
    private var dataCallback: ((UserSend?) -> Unit)? = null
    /**
     * Kept as a string and converted with toInt on each request, so it must hold a decimal
     * integer.
     */
    private var uid = "0"
    /**
     * Updated only from the size of a successful page and checked by the scroll listener before it
     * loads more.
     */
    private var hasMore = true
    /**
     * One-based page number; refresh resets it to 1, and the adapter callback and scroll listener
     * increment it before calling requestList.
     */
    private var page = 1

    // Binds the root view through the generated binding's static bind method, looked up by name
    private val binging by FragmentBindingDelegate<FragmentDatingcharmBinding> {
        FragmentDatingcharmBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentDatingcharmBinding
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_datingcharm
    }

    override fun init() {
        // Missing arguments fall back to uid "0" and type 0.
        uid = arguments?.getString("uid", "0") ?: "0"
        type = arguments?.getInt("type", 0) ?: 0
        binging.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        mLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binging.rvList.layoutManager = mLayoutManager
        binging.rvList.setHasFixedSize(true)
        // Advances to the next page and requests it when the adapter invokes this callback.
        mAdapter = DatingCharmAdapter(mContext) {
            ++page
            requestList()
        }
        binging.rvList.adapter = mAdapter
        binging.swipeRefreshLayout.setOnRefreshListener {
            page = 1
            requestList()
        }
        binging.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Converts the zero-based index into a count so it can be compared with itemCount;
                // for example, with 20 items and index 19 fully visible, the value is 20.
                val lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition() + 1
                // Loads more only when scrolling has stopped at the very end, no request is
                // running, the last page was full enough and the loading view is not in the failed
                // state.
                if (lastVisibleItem == mAdapter.itemCount && newState == RecyclerView.SCROLL_STATE_IDLE && !loading && hasMore && !mLoadingView.isFailed()) {
                    // footer state: loading the next page
                    mAdapter.setFooterState(
                        1103
                    )
                    ++page
                    requestList()
                }
            }

        })
        mLoadingView.showLoading(false)
        requestList()
    }

    private fun requestList() {
        loading = true
        // The service is created for each request, and the current type, uid and page are read at
        // call time.
        HttpClient.getInstance().create(MeetService::class.java).getRankList(type, uid.toInt(), page)
            ?.enqueue(object : BaseHttpCallback<BaseResponseEntity<MeetListEntity>>() {

                // Clearing the flag here lets the next scroll-end event start another page.
                override fun onAfter() {
                    loading = false
                }

                override fun onFail(call: Call<BaseResponseEntity<MeetListEntity>>?, t: Throwable?, httpCode: Int) {
                    showLoadError(httpCode)
                }

                override fun onOtherRet(response: BaseResponseEntity<MeetListEntity>?, ret: Int) {
                    showLoadError(ret)
                }

                override fun onSuc(response: BaseResponseEntity<MeetListEntity>?) {
                    if (mLoadingView != null && mLoadingView.isShowing()) {
                        mLoadingView.dismissLoadingView()
                    }
                    if (binging.swipeRefreshLayout.isRefreshing) {
                        binging.swipeRefreshLayout.isRefreshing = false
                    }
                    // Page 1 comes from the first load, a refresh or a retry, so it replaces the
                    // list instead of appending to it.
                    if (page == 1) {
                        dataCallback?.invoke(response?.data?.user_send)
                        // A null or empty rank list on page 1 shows the empty state instead of the
                        // list.
                        if (response?.data?.rank != null) {

                            val count = response.data?.rank?.size ?: 0
                            if (count > 0) {
                                mAdapter.setNewData(response.data?.rank)
                            } else {
                                mLoadingView.showEmpty(false)
                            }
                        } else {
                            mLoadingView.showEmpty(false)
                        }

                    } else {
                        mAdapter.addData(
                            response?.data?.rank
                        )
                    }
                    // More than six rows means another page may follow; for example, 7 rows sets
                    // hasMore to true, while 6 or fewer sets it to false. If rank is null, the
                    // footer and hasMore are left unchanged.
                    response?.data?.rank?.let { rank ->
                        if (rank.size > 6) {
                            // footer state: more pages available
                            mAdapter.setFooterState(
                                1104
                            )
                            hasMore = true
                        } else {
                            // footer state: no more data
                            mAdapter.setFooterState(
                                1105
                            )
                            hasMore = false
                        }
                    }
                }
            })
    }

    fun setDataCallback(hasGetData: (UserSend?) -> Unit) {
        dataCallback = hasGetData
    }

    /**
     * Hides the list, shows the failed view with the HTTP or ret code, and retries without
     * changing page, so the retry requests the same page again.
     */
    private fun showLoadError(code: Int) {
        binging.swipeRefreshLayout.visibility = View.GONE
        mLoadingView.showFailed(false, code)
        mLoadingView.setOnFailedClickListener {
            requestList()
        }
    }
}
