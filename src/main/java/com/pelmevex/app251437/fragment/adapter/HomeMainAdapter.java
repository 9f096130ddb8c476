package com.pelmevex.app251437.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.CycleViewPager;
import com.pelmevex.app251437.wedgit.QfRelativeLayout;

import butterknife.ButterKnife;

/**
 * Home feed pieces shared by the feed adapters: the top ad carousel row (item_home_top) and the
 * callback for a tap on the "load failed, tap to retry" footer.
 */
public class HomeMainAdapter {

    public interface FooterClickListener {
        void onFooterClick();
    }

    public static class HomeTopItemViewHolder extends RecyclerView.ViewHolder {
        CycleViewPager homeViewPager;
        QfRelativeLayout rl_topad;
        CircleIndicator circleIndiator;
        TextView tv_ad_title;
        LinearLayout ll_top_ad_title;

        public HomeTopItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
