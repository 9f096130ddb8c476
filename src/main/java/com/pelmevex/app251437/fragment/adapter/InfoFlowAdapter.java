/*
 * Feeds an information-flow list to a RecyclerView. Each entity's show_mode picks a row layout,
 * and one extra footer row always follows the data. Binding passes InfoFlowViewHolder whether the
 * entity was opened before and whether the next row has show_mode 8. A row click goes through a
 * shared one-second rapid-click guard and then ScreenUtil.jumpIntent; on success the entity's uqid
 * is marked as read and the row is redrawn. The owner manages paging through setItems,
 * appendItems, setFooterState and a LoadMoreListener fired from the footer's againText.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.home.InfoFlowEntity;
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.infoflow.InfoFlowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InfoFlowAdapter extends RecyclerView.Adapter {
    /**
     * setItems and appendItems copy entries into this list, but getItems hands out the list
     * itself.
     */
    private List<InfoFlowEntity> infoFlowList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Footer display state, handled as 1 to 4 in onBindViewHolder; it starts at 1, which shows
     * only the progress bar.
     */
    private int footerState = 1;
    private LoadMoreListener loadMoreListener;
    /**
     * uqids of entities whose click led to a successful jump. A row whose uqid is here binds as
     * read. Repeated clicks add duplicates, which contains ignores.
     */
    private List<Integer> clickedUqids = new ArrayList<>();
    private Context context;

    public InfoFlowAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 获取全部数量
     */
    @Override
    public int getItemCount()
    {
        // One more than the data size, for the footer; an empty list still gives 1, the footer
        // alone.
        return infoFlowList.size() + 1;
    }

    /**
     * 根据位置获取Item ViewType
     */
    @Override
    public int getItemViewType(int position)
    {
        // With three entities the count is 4, so position 3 maps to the footer type 1000 and
        // positions 0 to 2 use their show_mode.
        return position + 1 == getItemCount() ? 1000 :
                infoFlowList.get(position).getShow_mode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Each supported type inflates its own layout and runs the same com.zhy.autolayout call on
        // it. The data types share InfoFlowViewHolder, 998 uses the home-top holder and 1000 the
        // footer holder.
        if (itemViewType == 0) {
            view = inflater.inflate(R.layout.item_info_flow_mode_default, parent, false);
            com.zhy.autolayout.c.b.a(view);
            holder = new InfoFlowViewHolder(view);
        } else if (itemViewType == 1) {
            view = inflater.inflate(R.layout.item_info_flow_mode_simple, parent, false);
            com.zhy.autolayout.c.b.a(view);
            holder = new InfoFlowViewHolder(view);
        } else if (itemViewType == 4) {
            view = inflater.inflate(R.layout.item_info_flow_mode_multi, parent, false);
            com.zhy.autolayout.c.b.a(view);
            holder = new InfoFlowViewHolder(view);
        } else if (itemViewType == 10) {
            view = inflater.inflate(R.layout.item_info_flow_mode_banner, parent, false);
            com.zhy.autolayout.c.b.a(view);
            holder = new InfoFlowViewHolder(view);
        } else if (itemViewType == 8) {
            view = inflater.inflate(R.layout.item_info_flow_mode_subject_head, parent, false);
            com.zhy.autolayout.c.b.a(view);
            holder = new InfoFlowViewHolder(view);
        } else if (itemViewType == 9) {
            view = inflater.inflate(R.layout.item_info_flow_mode_subject_foot, parent, false);
            com.zhy.autolayout.c.b.a(view);
            holder = new InfoFlowViewHolder(view);
        } else if (itemViewType == 998) {
            view = inflater.inflate(R.layout.item_home_top, parent, false);
            com.zhy.autolayout.c.b.a(view);
            holder = new HomeMainAdapter.HomeTopItemViewHolder(view);
        }  else if (itemViewType == 1000) {
            view = inflater.inflate(R.layout.item_footer, parent, false);
            com.zhy.autolayout.c.b.a(view);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is told apart by holder class rather than by position.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // State 1 shows the progress bar, 2 noMoreText, 3 againText and 4 loadMoreText, each
            // hiding the other three; any other value leaves the views as they were.
            switch (footerState) {
                case 1:
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    break;
                case 2:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    break;
                case 3:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.VISIBLE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    break;
                case 4:
                    footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // The listener is attached whatever the state; a null LoadMoreListener makes the tap
            // do nothing.
            footerViewHolder.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        } else {
            int viewType = getItemViewType(position);
            final InfoFlowEntity entity = infoFlowList.get(position);
            boolean isReaded = clickedUqids.contains(entity.getUqid());
            boolean notBeforeSubjectHead = false;
            // Example: with show_modes [0, 8, 1], position 0 gets false because the next row has
            // mode 8, position 1 gets true, and the last position always gets true.
            if (position < infoFlowList.size() - 1) {
                if (infoFlowList.get(position + 1).getShow_mode() != 8) {
                    notBeforeSubjectHead = true;
                } else {
                    notBeforeSubjectHead = false;
                }
            } else {
                notBeforeSubjectHead = true;
            }
            InfoFlowViewHolder infoFlowViewHolder = (InfoFlowViewHolder) holder;
            // A new listener is made on every bind, so it always carries the current entity and
            // position.
            infoFlowViewHolder.getClickableView().setOnClickListener(
                    new InfoFlowClickListener(entity, position));
            infoFlowViewHolder.bind(context, viewType, isReaded, entity,
                    position, notBeforeSubjectHead);
        }
    }

    /**
     * Opens an entity's target and marks it read; all instances share the adapter's single click
     * timer.
     */
    public class InfoFlowClickListener implements View.OnClickListener {
        private InfoFlowEntity entity;
        private int position = -1;

        public InfoFlowClickListener(InfoFlowEntity entity, int position) {
            this.entity = entity;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // 防止快速点击
            if (isRapidClick()) {
                return;
            }
            int to_type = entity.getTo_type();
            // jumpIntent's boolean result gates everything after it, so a failed jump neither
            // counts an advert click nor marks the row read.
            if (ScreenUtil.jumpIntent(context,
                    to_type, entity.getTo_id(), entity.getTitle(),
                    entity.getTo_url() + "", position, entity.getIs_skip(),
                    entity.getDirect_url())) {
                // 统计广告点击量
                if (entity.getAdvert_id() != 0) {
                    // Only entities with a non-zero advert_id are reported, keyed by their uqid.
                    AdvertisingStatistics.reportStatistics(entity.getUqid(), 2, 4);
                }
                // Reads the uqid at the bound position, then redraws only that row so it binds
                // with isReaded true.
                int clickedUqid = infoFlowList.get(position).getUqid();
                clickedUqids.add(clickedUqid);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * 设置数据集
     */
    public void setItems(List<InfoFlowEntity> list) {
        // A null list is ignored and the current items stay; otherwise the contents are replaced
        // and every row rebinds.
        if (list != null) {
            infoFlowList.clear();
            infoFlowList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void appendItems(List<InfoFlowEntity> list) {
        if (list != null) {
            // Appends to the end and rebinds everything, the footer included, so it stays last.
            infoFlowList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置底部的状态
     */
    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last index, which is the data size.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 获取集合
     */
    public List<InfoFlowEntity> getItems() {
        // Returns the live list; changing it bypasses the notify calls the other methods make.
        return infoFlowList;
    }

    /**
     * Views of item_footer whose visibility the footer state switches.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView noMoreText;
        TextView againText;
        TextView loadMoreText;
        ProgressBar progressBar;
        LinearLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            noMoreText = (TextView) view.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) view.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) view.findViewById(R.id.tv_footer_loadmore);
            progressBar = (ProgressBar) view.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) view.findViewById(R.id.ll_footer);
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * One timer per adapter, shared by all row listeners, so taps on different rows within a
     * second also count as rapid.
     */
    long lastClickTime = 0;

    /**
     * 防止快速点击的监听(连续点击屏蔽1秒)
     */
    public boolean isRapidClick() {
        // Same rule as the column adapter: each call records its time, so a burst of taps under a
        // second apart stays blocked until a one-second gap occurs.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        lastClickTime = currentTime;
        if (timeD <= 1000l) {
            return true;
        }
        return false;
    }
}
