/*
 * Shows home-page activities in a RecyclerView with one extra footer row at the end. The last
 * position gets view type 1 and a FooterViewHolder, and every other position gets type 0 and an
 * ActivityViewHolder. An activity row shows its title, time, ad marker, a Fresco cover image
 * decoded at a reduced size, category colour, like count and status text. Tapping it opens the
 * activity's target through ScreenUtil and reports a statistic. footerState, set by
 * setFooterState, picks which footer widgets show, and tapping the footer's retry text sends
 * message 1 to the caller's handler. The activity list is the same object the caller passed in and
 * the one getActivities returns.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.home.HomeActivitysEntity;
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class HomeActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Stored by reference from the constructor, so changes made through this adapter are visible
     * to the caller and the reverse.
     */
    private List<HomeActivitysEntity.DataEntity> activities;
    private Handler loadMoreHandler;
    private LayoutInflater inflater;
    /**
     * 1 means loading, 2 means no more data, 3 hides the progress bar and the no-more text. Any
     * other value leaves the footer widgets as they were.
     */
    private int footerState = 1;

    public HomeActivityAdapter(Context context, List<HomeActivitysEntity.DataEntity> list, Handler loadMoreHandler) {
        this.context = context;
        this.activities = list;
        this.loadMoreHandler = loadMoreHandler;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the last position is the footer. With 3 activities, getItemCount is 4, so position 3
     * returns 1 and positions 0 to 2 return 0.
     */
    @Override public int getItemViewType(int position) {
        boolean isFooter = position + 1 == getItemCount();
        return isFooter ? 1 : 0;  // 0是正常 item, 1是footer
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_homeactivity_adapter, parent, false);
            holder = new ActivityViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    /**
     * Both holder types share this method, so an instanceof check tells activity rows from the
     * footer.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeActivityAdapter.ActivityViewHolder) {
            try {
                final ActivityViewHolder activityHolder = (ActivityViewHolder) holder;
                final HomeActivitysEntity.DataEntity activity = activities.get(position);

                // Appending an empty string turns each value into text before display.
                activityHolder.title.setText(activity.getName() + "");
                activityHolder.time.setText(activity.getTime_str() + "");

                if (activity.getIs_ad() == 1) {
                    activityHolder.adTag.setVisibility(View.VISIBLE);
                } else {
                    activityHolder.adTag.setVisibility(View.GONE);
                }

                // Only position 0 hides its divider, and nothing here shows it again when that
                // holder is reused.
                if (position == 0) {
                    activityHolder.divider.setVisibility(View.GONE);
                }

                // Decoding at most 400 by 400 pixels keeps memory low for the covers, and passing
                // the old controller lets a recycled view reuse it.
                ImageRequest request =
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(activity.getCover() + ""))
                                .setResizeOptions(new ResizeOptions(400, 400))
                                .build();
                PipelineDraweeController controller =
                        (PipelineDraweeController) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                                .setOldController(activityHolder.cover.getController())).setImageRequest(request).build();
                activityHolder.cover.setController(controller);

                activityHolder.category.setText(activity.getCategory_name() + "");
                // The colour is stored without a leading hash, so "FF5500" becomes "#FF5500". A
                // malformed value makes parseColor throw, and the outer catch then skips the
                // status and click binding below.
                if(!StringUtils.isEmpty(activity.getCategory_color())){
                    activityHolder.category.setBackgroundColor(Color.parseColor("#"+activity.getCategory_color()));
                }
                // The like count is treated as HTML, so markup in it is rendered instead of shown
                // literally.
                activityHolder.interestNum.setText(Html.fromHtml(activity.getLike_num() + ""));

                //1  进行中  2：未开始 3：已结束  4：截止报名
                switch (activity.getStatus()) {
                    case 1:
                        activityHolder.runningState.setText("立即参加");
                        activityHolder.runningState.setVisibility(View.VISIBLE);
                        activityHolder.arrow.setVisibility(View.VISIBLE);
                        activityHolder.notRunningState.setVisibility(View.GONE);
                        break;
                    case 2:
                        activityHolder.notRunningState.setText("尚未开始");
                        activityHolder.notRunningState.setVisibility(View.VISIBLE);
                        activityHolder.runningState.setVisibility(View.GONE);
                        activityHolder.arrow.setVisibility(View.GONE);
                        break;
                    case 3:
                        activityHolder.notRunningState.setText("已结束");
                        activityHolder.notRunningState.setVisibility(View.VISIBLE);
                        activityHolder.runningState.setVisibility(View.GONE);
                        activityHolder.arrow.setVisibility(View.GONE);
                        break;
                    case 4:
                        activityHolder.notRunningState.setText("截止报名");
                        activityHolder.notRunningState.setVisibility(View.VISIBLE);
                        activityHolder.runningState.setVisibility(View.GONE);
                        activityHolder.arrow.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                // The listener captures this row's activity, so a tap always opens the target of
                // the activity it was bound with.
                activityHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        ScreenUtil.openBelong(context, activity.getBelong_type(),
                                activity.getBelong_id() + "", "", activity.getUrl(),
                                activity.getIs_skip(), activity.getDirect_url());
                        AdvertisingStatistics.reportStatistics(activity.getId(), 2, 4);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Binds the footer from the current footerState value.
            switch (footerState) {
                case 1:
                    // 加载中...
                    ((FooterViewHolder) holder).retryText.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).retryText.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).noMoreText.setVisibility(View.GONE);
                    break;
                case 2:
                    // 没有更多数据
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).retryText.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // 隐藏进度条和"没有更多"提示
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).noMoreText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            ((FooterViewHolder) holder).retryText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    loadMoreHandler.sendEmptyMessage(1);
                }
            });
        }
    }

    /**
     * The extra one is the footer, so an empty list still shows one row.
     */
    @Override public int getItemCount() {
        return activities.size() + 1;
    }

    /**
     * 数据刷新后添加至当前数据里
     */
    public void insertActivities(List<HomeActivitysEntity.DataEntity> datas, int pv) {
        activities.addAll(pv - 1, datas);
        notifyItemInserted(pv); // 通知刷新适配器
    }

    /**
     * 刷新时，指示器
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount());
    }

    public void clearActivities() {
        activities.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<HomeActivitysEntity.DataEntity> getActivities() {
        return this.activities;
    }

    /**
     * 普通 ViewHolder
     */
    static class ActivityViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        TextView category;
        TextView runningState;
        TextView notRunningState;
        TextView interestNum;
        ImageView arrow;
        SimpleDraweeView cover;
        LinearLayout container;
        ImageView adTag;//广告标志
        View divider;

        /**
         * Looks up every child view once per holder, so binding does not repeat findViewById.
         */
        public ActivityViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            category = (TextView) itemView.findViewById(R.id.category_name);
            runningState = (TextView) itemView.findViewById(R.id.activity_state_running);
            arrow = (ImageView) itemView.findViewById(R.id.imv_jiantou);
            notRunningState = (TextView) itemView.findViewById(R.id.activity_state_not_running);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            interestNum = (TextView) itemView.findViewById(R.id.tv_interest_num);
            divider = itemView.findViewById(R.id.divider);
            adTag = (ImageView) itemView.findViewById(R.id.imv_ad);
        }
    }

    /**
     * Footer ViewHolder
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView noMoreText;
        TextView retryText;
        ProgressBar progressBar;

        /**
         * Looks up the footer's three widgets once per holder, so binding only toggles their
         * visibility.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
        }
    }
}
