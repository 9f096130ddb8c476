/*
 * Receives a click on a whole row, with the clicked view and its adapter position.
 */
package com.pelmevex.app251437.base.adapter.listener;

import android.view.View;

/**
 * 列表条目的点击
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
