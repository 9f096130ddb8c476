/*
 * Handles a filter result: stores the combined filter string, resets paging to page 1 with cursor
 * "0" and requests data again. The per-item results are ignored.
 */
package com.pelmevex.app251437.fragment

import com.pelmevex.app251437.entity.my.MakeFriendsData

internal class TopJiaoYouFragmentInitViewClosure3x1x1(
    private val fragment: TopJiaoYouFragment
) : (List<MakeFriendsData.OptionsEntity>, String) -> Unit {

    override fun invoke(itemResults: List<MakeFriendsData.OptionsEntity>, allResults: String) {
        fragment.filterResult = allResults
        fragment.page = 1
        fragment.cursor = "0"
        fragment.requestData()
    }
}
