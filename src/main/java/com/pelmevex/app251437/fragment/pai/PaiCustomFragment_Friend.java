/*
 * Shows a vertical list in the bound RecyclerView, backed by a PaiCustomFragmentFriendAdapter
 * built from the inherited context. The setup runs in onViewReady rather than init, and init,
 * scrollToTopAndRefresh and reset do nothing.
 */
package com.pelmevex.app251437.fragment.pai;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.fragment.pai.adapter.PaiCustomFragmentFriendAdapter;

public class PaiCustomFragment_Friend extends BaseFragment2 {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paicustom_friend;
    }

    @Override
    public void init() {

    }

    /**
     * Needs recyclerView already bound, because it calls methods on it directly.
     */
    private void initRecyclerView() {
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // specify an adapter
        PaiCustomFragmentFriendAdapter friendAdapter = new PaiCustomFragmentFriendAdapter(context);
        recyclerView.setAdapter(friendAdapter);
    }


    @Override
    protected void onViewReady() {
        //init recyclerView
        initRecyclerView();
    }

    @Override
    public void scrollToTopAndRefresh() {

    }

    @Override
    public void reset() {
    }

    // Returns the scrollable list view
    @Override
    public View getScrollableView() {
        // Returns the same bound view, which is null after the view binding's unbind.
        return recyclerView;
    }
}
