/*
 * Drop-down page picker shown below an anchor view, listing pages 1 to the page count with the
 * current page marked. showAtAnchor sizes the popup to at most nine rows, refreshes the adapter,
 * tells the listener, and slides the content down from above. Choosing a row reports the 1-based
 * page number and calls dismiss, which plays a slide-up animation and only closes the window 300
 * ms later. The listener learns of the show before showAsDropDown, and of the dismissal through
 * the window's OnDismissListener once the delayed real dismiss runs.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

public class PageSelectPopup extends PopupWindow {

    RecyclerView recyclerView;

    private Context context;

    private PageAdapter pageAdapter;

    private PageSelectListener pageSelectListener;
    /**
     * Height of one row: 45 dp converted to pixels. The popup height is a whole number of these
     * rows.
     */
    private int itemHeight;

    public PageSelectPopup(Context context) {
        super(context);
        this.context = context;
        this.itemHeight = ScreenUtil.dpToPx(this.context, 45.0F);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_forum_select_page, null, false);
        setContentView(contentView);
        // Animation style 0 turns off the window's own animation, so the content animations built
        // below are the only motion. The non-null background lets outside touches close the popup
        // on older Android versions.
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        // Fires when PopupWindow's own dismiss actually closes the window, which the override
        // below delays by 300 ms.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (pageSelectListener != null)
                    pageSelectListener.onPopupDismissed();
            }
        });
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        pageAdapter = new PageAdapter();
        recyclerView.setAdapter(pageAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void dismiss() {
        getContentView().startAnimation(createSlideOutAnimation(context, -getHeight()));
        getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                PageSelectPopup.super.dismiss();
            }
        }, 300);
    }

    public void showAtAnchor(int pageCount, int curPage, View anchor) {
        pageAdapter.setPageCount(pageCount);
        pageAdapter.setCurrentPage(curPage);
        // The height is capped at nine rows. With 12 pages and itemHeight 135 px (45 dp at 3x
        // density), the height is 9 × 135 = 1215 px and the list scrolls. With 4 pages it is 540
        // px, and with 0 pages it is 0. The height must be set before showAsDropDown and before
        // the animation, both of which read it.
        setHeight(pageAdapter.getPageCount() > 9 ? itemHeight * 9 : pageAdapter.getPageCount() * itemHeight);
        setWidth(ScreenUtil.getScreenWidth(context));
        pageAdapter.notifyDataSetChanged();
        if (pageSelectListener != null)
            pageSelectListener.onPopupShown();
        showAsDropDown(anchor);
        // Starts after showAsDropDown and moves the content from minus its height down to 0, so
        // the list appears to drop out from under the anchor.
        getContentView().startAnimation(createSlideInAnimation(context, -getHeight()));
    }

    class PageAdapter extends RecyclerView.Adapter {

        /**
         * Defaults to one page, with page 1 current, until showAtAnchor sets both. Pages are
         * 1-based, while adapter positions are 0-based.
         */
        private int pageCount = 1;
        private int currentPage = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_forum_page_dialog, parent, false);
            return new PageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PageViewHolder pageViewHolder = (PageViewHolder) holder;
            // Position 0 is labelled as page 1, position 1 as page 2, and so on.
            pageViewHolder.pageText.setText("第" + (position + 1) + "页");

            // Only the current page's row gets the icon and highlight color. Both branches bind
            // the same click, which reports position + 1 and dismisses, so tapping the current
            // page reports it too.
            if (currentPage == position + 1) {
                pageViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                pageViewHolder.pageText.setTextColor(ContextCompat.getColor(context, R.color.color_vice));
                pageViewHolder.pageItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pageSelectListener.onPageSelected(position + 1);
                        dismiss();
                    }
                });
            } else {
                // Rows are recycled, so the icon and color have to be reset here. Otherwise a row
                // reused from the current page would keep its highlight.
                pageViewHolder.selectedIcon.setVisibility(View.GONE);
                pageViewHolder.pageText.setTextColor(Color.parseColor("#666666"));
                pageViewHolder.pageItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pageSelectListener.onPageSelected(position + 1);
                        dismiss();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        class PageViewHolder extends RecyclerView.ViewHolder {

            TextView pageText;
            ImageView selectedIcon;
            RelativeLayout pageItem;

            public PageViewHolder(View itemView) {
                super(itemView);
                pageText = (TextView) itemView.findViewById(R.id.tv_page);
                selectedIcon = (ImageView) itemView.findViewById(R.id.imv_select);
                pageItem = (RelativeLayout) itemView.findViewById(R.id.rl_page);
            }
        }
    }

    public void setPageSelectListener(PageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    /** 实现方覆盖 onPopupShown/onPopupDismissed 或 onShow/onDismiss 之一 */
    public interface PageSelectListener {
        /**
         * Receives the 1-based page number of the tapped row.
         */
        void onPageSelected(int index);

        /**
         * The popup itself only ever calls onPopupShown and onPopupDismissed. Unless overridden,
         * these forward to onShow and onDismiss, which do nothing by default.
         */
        default void onPopupShown() {
            onShow();
        }

        default void onPopupDismissed() {
            onDismiss();
        }

        default void onShow() {
        }

        default void onDismiss() {
        }
    }

    /**
     * topMargin is the negative popup height. The content translates from that offset to 0 over
     * 300 ms, and fill-after holds it at the end position.
     */
    private Animation createSlideInAnimation(Context context, int topMargin) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, topMargin, 0.0f);
        animation.setDuration(300);
        animationSet.addAnimation(animation);
        return animationSet;
    }

    /**
     * Moves the content from 0 up to the negative height. Fill-after keeps it hidden there until
     * the delayed real dismiss closes the window.
     */
    private Animation createSlideOutAnimation(Context context, int topMargin) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, topMargin);
        animation.setDuration(300);
        animationSet.addAnimation(animation);
        return animationSet;
    }

    /**
     * Alpha goes from 0 to 1 over 300 ms, and fill-after keeps it fully opaque afterwards.
     */
    public Animation createFadeInAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        animationSet.addAnimation(animation);
        return animationSet;
    }

    /**
     * Alpha goes from 1 to 0 over 300 ms, and fill-after keeps the content invisible afterwards.
     */
    public Animation createFadeOutAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animationSet.addAnimation(animation);
        return animationSet;
    }
}
