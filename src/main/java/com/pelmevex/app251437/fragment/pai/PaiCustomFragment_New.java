/*
 * Shows a vertical list in the bound RecyclerView, backed by a PaiCustomFragmentNewAdapter built
 * from the inherited context. Setup runs in onViewReady, while init, scrollToTopAndRefresh and
 * reset do nothing.
 */
package com.pelmevex.app251437.fragment.pai;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.fragment.pai.adapter.PaiCustomFragmentNewAdapter;

public class PaiCustomFragment_New extends BaseFragment2 {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paicustom_new;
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
        PaiCustomFragmentNewAdapter newAdapter = new PaiCustomFragmentNewAdapter(context);
        recyclerView.setAdapter(newAdapter);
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
