/*
 * Shows a paged list from MeetService.getMeetList in a RecyclerView, with pull-to-refresh and
 * load-more. initViews wires the views, reads the type argument and starts the first request.
 * Refresh resets page to 1, while the scroll listener and the adapter's callback increment page
 * before calling loadData. loadData shares the loading, hasMore and page fields with those
 * listeners: page 1 replaces the adapter data or shows the empty view, later pages append, and the
 * response size sets the footer state and hasMore.
 */
package com.pelmevex.app251437.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelmevex.app251437.R
import com.pelmevex.app251437.entity.MeetListEntity
import com.pelmevex.app251437.fragment.adapter.DatingCharmAdapter
import com.pelmevex.app251437.base.BaseFragment
import com.pelmevex.app251437.entity.BaseResponseEntity
import callback.BaseHttpCallback
import retrofit2.Call
import api.MeetService
import http.HttpClient

class DatingCharmFragment : BaseFragment() {

    private lateinit var sw: SwipeRefreshLayout
    private lateinit var rv: RecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: DatingCharmAdapter
    /**
     * Set true when loadData starts and cleared in onAfter, so the scroll listener does not start
     * a second request while one is pending.
     */
    private var loading = false
    private var type = 0
    /**
     * Cleared when a page returns five or fewer rows, after which the scroll listener stops asking
     * for further pages.
     */
    private var hasMore = true
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_datingcharm
    }

    override fun initViews() {
        sw = getViewRoot().findViewById(R.id.sw_datingcharm)!!
        rv = getViewRoot().findViewById(R.id.rv_datingcharm)!!
        sw.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        mLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rv.layoutManager = mLayoutManager
        rv.setHasFixedSize(true)
        // The lambda is the adapter's load-more hook; it advances page before fetching, just as
        // the scroll listener does.
        mAdapter = DatingCharmAdapter(mContext) {
            page++
            loadData()
        }
        rv.adapter = mAdapter
        // A missing arguments bundle or a missing key both give type 0.
        type = arguments?.getInt("type", 0) ?: 0
        sw.setOnRefreshListener {
            page = 1
            loadData()
        }

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The +1 turns a position into a count so it can equal getItemCount at the end of
                // the list; for example, index 19 gives 20.
                val lastVisibleItem: Int = mLayoutManager.findLastCompletelyVisibleItemPosition() + 1
                if (lastVisibleItem == mAdapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE
                        && !loading && hasMore && !mLoadingView.isShowing()) {
                    // footer: loading more
                    mAdapter.setFooterState(1103)
                    page++
                    loadData()
                }
            }
        })
        // The loading view shown here is dismissed in onSuc, and while it shows the scroll
        // listener will not request another page.
        mLoadingView.showLoading(false)
        loadData()
    }

    fun loadData() {
        loading = true
        HttpClient.getInstance().create(MeetService::class.java)
            .getMeetList(type, page)?.enqueue(object :
                BaseHttpCallback<BaseResponseEntity<MeetListEntity>>() {
                override fun onSuc(response: BaseResponseEntity<MeetListEntity>?) {
                    if (mLoadingView != null && mLoadingView.isLoading()) {
                        mLoadingView.dismissLoading()
                    }
                    if (sw.isRefreshing()) {
                        sw.setRefreshing(false)
                    }
                    sw.setVisibility(View.VISIBLE)
                    // Page 1 is either the first load or a refresh, so its rows replace the list
                    // instead of being appended.
                    if (page == 1) {
                        if (response?.data?.rank != null && (response?.data?.rank?.size ?: 0) > 0) {
                            mAdapter.setNewData(response?.data?.rank)
                        } else {
                            sw.setVisibility(View.GONE)
                            mLoadingView.showEmpty(false)
                        }
                    } else {
                        mAdapter.addData(response?.data?.rank)
                    }
                    response?.data?.rank?.let {
                        // For example, 6 rows sets hasMore to true and 5 rows sets it to false; a
                        // null rank leaves both the footer and hasMore unchanged.
                        if (it.size > 5) {
                            // footer: more data available
                            mAdapter.setFooterState(1104)
                            hasMore = true
                        } else {
                            // footer: no more data
                            mAdapter.setFooterState(1105)
                            hasMore = false
                        }
                    }
                }

                override fun onFail(call: Call<BaseResponseEntity<MeetListEntity>>?, e: Throwable?, code: Int) {
                    showFailure(code)
                }

                override fun onOtherRet(
                    response: BaseResponseEntity<MeetListEntity>?,
                    ret: Int
                ) {
                    showFailure(ret)
                }

                override fun onAfter() {
                    // Clears the flag set at the start of loadData, so the scroll listener can
                    // request again.
                    loading = false
                }
            })
    }

    /**
     * Hides the list and shows the failure state with the given code; tapping it calls loadData
     * again with the current page value.
     */
    fun showFailure(code: Int) {
        sw.setVisibility(View.GONE)
        mLoadingView.showFailed(false, code)
        mLoadingView.setOnFailedClickListener { loadData() }
    }

}
