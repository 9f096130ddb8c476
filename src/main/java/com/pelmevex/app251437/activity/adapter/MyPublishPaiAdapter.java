/*
 * Binds a RecyclerView list of MyPublishPaiEntity entries followed by one footer row. Each row
 * shows a day and a month derived from the entry's dateline in seconds, then either a photo grid
 * or a text-only block, plus linkified content. The first row shows todayText instead of a date
 * and its photo grid opens PaiPublishActivity, while the other rows open PaiDetailActivity.
 * Consecutive entries on the same day share one date label. The constructor registers the adapter
 * on the application bus so onEvent can drop an entry, and unregisterBus ends that registration.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.entity.my.MyPublishPaiEntity;
import com.pelmevex.app251437.model.TimeRangeModel;
import com.pelmevex.app251437.util.DateUtil;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.AutoSquaredUpFour;

import java.util.ArrayList;
import java.util.List;

public class MyPublishPaiAdapter extends Adapter<ViewHolder> {

    private Context context;
    /**
     * The adapter uses this handler only to send message 1 from the footer's againText.
     */
    private Handler handler;

    /**
     * Footer mode: 1 shows the progress bar, 2 shows noMoreText, 3 shows againText, and any other
     * value, including the starting -1, hides the footer.
     */
    private int footerState=-1;

    private LayoutInflater inflater;
    private List<MyPublishPaiEntity> entities;

    public MyPublishPaiAdapter(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
        // Registration happens in the constructor, so every adapter built receives bus events
        // through onEvent until unregisterBus is called.
        MyApplication.getBus().register(this);
        entities = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        if(viewType==0){
            View view = inflater.inflate(R.layout.item_my_pai_publish_detail,parent,false);
            viewHolder = new PublishPaiViewHolder(view);
        }else if(viewType==1){
            // The footer is inflated without a parent, so its layout root's own params are not
            // applied; the explicit FrameLayout params then make it full width and as tall as its
            // content.
            View view = inflater.inflate(R.layout.item_footer,null,false);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(holder instanceof PublishPaiViewHolder){
            PublishPaiViewHolder publishHolder = (PublishPaiViewHolder) holder;
            final MyPublishPaiEntity entity = entities.get(position);
            publishHolder.dayText.getPaint().setFakeBoldText(true);
            // Appending "000" to the seconds string multiplies it by 1000 to give milliseconds,
            // e.g. dateline "1500000000" becomes 1500000000000; monthTime below reaches the same
            // value by multiplication.
            Long time = Long.valueOf(entity.getDateline()+"000");
            publishHolder.dayText.setText(""+ DateUtil.formatDay(time));
            Long monthTime = Long.valueOf(entity.getDateline()) * 1000L;
            publishHolder.monthText.setText(""+DateUtil.formatMonth(monthTime));
            // Entries with images show the grid in rightLayout. Entries without images show only
            // textOnlyLayout, which gets its own detail click because rightLayout is hidden.
            if(entity.getImages().size()>0){
                publishHolder.rightLayout.setVisibility(View.VISIBLE);
                publishHolder.textOnlyLayout.setVisibility(View.GONE);
                publishHolder.photoGrid.setDatas(entity.getImages());
                entity.getImages().size();
            }else{
                publishHolder.rightLayout.setVisibility(View.GONE);
                publishHolder.textOnlyLayout.setVisibility(View.VISIBLE);
                publishHolder.textOnlyText.setText(SpannableLinkHelper.linkifyReplyText(context,publishHolder.textOnlyText,entity.getContent(),entity.getContent(),false,entity.getTags(),0,0,false));
                publishHolder.textOnlyText.setFocusable(false);
                publishHolder.textOnlyLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaiDetailActivity.class);
                        intent.putExtra("id", entity.getId() + "");
                        context.startActivity(intent);
                    }
                });
            }
            // contentText is filled for every entry, whichever of the two layouts is visible.
            publishHolder.contentText.setText(SpannableLinkHelper.linkifyReplyText(context,publishHolder.contentText,entity.getContent(),entity.getContent(),false,entity.getTags(),0,0,false));

            // Rows after the first set visibility both ways for each view, because holders are
            // recycled between positions and may still carry row 0's settings.
            if(position!=0){
                // The video icon replaces the photo count only when a video exists with a positive
                // width and a non-empty url; otherwise the getImgstr text is shown.
                if(entity.getVideo()==null || entity.getVideo().getWidth()<=0 || StringUtils.isEmpty(entity.getVideo().getUrl())){
                    publishHolder.videoIcon.setVisibility(View.GONE);
                    publishHolder.photoNumText.setVisibility(View.VISIBLE);
                }else{
                publishHolder.videoIcon.setVisibility(View.VISIBLE);
                publishHolder.photoNumText.setVisibility(View.GONE);
                }
                publishHolder.dayText.setVisibility(View.VISIBLE);
                publishHolder.monthText.setVisibility(View.VISIBLE);
                publishHolder.todayText.setVisibility(View.GONE);
                publishHolder.photoNumText.setText(entity.getImgstr());
                publishHolder.rightLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaiDetailActivity.class);
                        intent.putExtra("id", entity.getId() + "");
                        context.startActivity(intent);
                    }
                });
                publishHolder.photoGrid.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaiDetailActivity.class);
                        intent.putExtra("id", entity.getId() + "");
                        context.startActivity(intent);
                    }
                });
            }
            // Row 0 hides the date labels and the photo count and always uses the 5dp divider. Its
            // grid opens the publish screen instead of the detail screen.
            if(position==0){
                //第一条信息要在最左上角显示"今天"
                publishHolder.dayText.setVisibility(View.GONE);
                publishHolder.monthText.setVisibility(View.GONE);
                publishHolder.todayText.setVisibility(View.VISIBLE);
                publishHolder.photoNumText.setVisibility(View.GONE);
                publishHolder.divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 5.0F)));

                publishHolder.photoGrid.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaiPublishActivity.class);
                        context.startActivity(intent);
                    }
                });
            }else {
                //与上一条同一天时不再重复显示日期
                if(ScreenUtil.isSameDay(Long.valueOf(entity.getDateline()) * 1000L, Long.valueOf(entities.get(position - 1).getDateline()) * 1000L)){
                    // The dateline matches the previous entry's day, compared in milliseconds. The
                    // divider stays at 5dp and the date text is blanked, so two posts on the same
                    // day show the date only on the upper one.
                    publishHolder.divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 5.0F)));
                    publishHolder.dayText.setText("");
                    publishHolder.monthText.setText("");
                }else{
                    // A new day gets a 30dp divider and keeps the day and month text set at the
                    // start of this bind, which restores labels blanked on a recycled holder.
                    publishHolder.divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 30.0F)));
                }
            }
        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer is reset to VISIBLE on each bind, because the default branch may have
            // hidden this recycled holder earlier.
            footerHolder.rootView.setVisibility(View.VISIBLE);
            switch (footerState) {
                case 1:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 2:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.VISIBLE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                default:
                    footerHolder.rootView.setVisibility(View.GONE);
                    break;
            }
            // The retry listener is attached in every mode, but it can only be tapped while mode 3
            // shows againText.
            footerHolder.againText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重试加载
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    //最后一项为footer
    @Override
    public int getItemViewType(int position) {
        // The footer occupies position entities.size(); with 5 entries getItemCount is 6 and only
        // position 5 returns type 1.
        return getItemCount() == position + 1 ? 1 : 0;
    }

    public void unregisterBus() {
        // This undoes the constructor's registration; once it runs, onEvent stops receiving events
        // from the bus.
        MyApplication.getBus().unregister(this);
    }

    //移除与事件中id相同的条目
    public void onEvent(TimeRangeModel rangeModel) {
        // The event's end value is compared as a string with each entry id. Only the first match
        // is removed, and the loop then returns. For example, getEnd() 42 removes the first entry
        // whose id is "42", and a value with no match changes nothing.
        String end = rangeModel.getEnd() + "";
        Log.d("zhangsan", end);
        for (int i = 0; i < entities.size(); i++) {
            if (end.equals(entities.get(i).getId())) {
                entities.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void setFooterState(int footerState){
        this.footerState = footerState;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, which stays present even when entities is empty.
        return entities.size()+1;
    }

    public void addEntities(List<MyPublishPaiEntity> entities) {
        // New entries are appended and not de-duplicated, so the same-day check compares each row
        // with whatever entry now sits before it.
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public void clearEntities(){
        entities.clear();
        notifyDataSetChanged();
    }

    public class PublishPaiViewHolder extends ViewHolder{

        View rootView,divider;


        TextView dayText;
        TextView monthText;

        RelativeLayout rightLayout;
        AutoSquaredUpFour photoGrid;
        TextView contentText;
        TextView photoNumText;

        TextView todayText;

        RelativeLayout textOnlyLayout;
        TextView textOnlyText;

        ImageView videoIcon;

        public PublishPaiViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // The divider's layout params are replaced on every bind, so its height comes from
            // onBindViewHolder (5dp or 30dp), not from the layout file.
            divider = itemView.findViewById(R.id.divier);

            dayText = (TextView) itemView.findViewById(R.id.day);
            monthText = (TextView) itemView.findViewById(R.id.month);

            rightLayout = (RelativeLayout) itemView.findViewById(R.id.ll_right);
            photoGrid = (AutoSquaredUpFour) itemView.findViewById(R.id.squareupfour);
            contentText = (TextView) itemView.findViewById(R.id.content);
            photoNumText = (TextView) itemView.findViewById(R.id.photo_num);

            todayText = (TextView) itemView.findViewById(R.id.tv_today);

            textOnlyLayout = (RelativeLayout) itemView.findViewById(R.id.ll_right_only_text);
            textOnlyText = (TextView) itemView.findViewById(R.id.tv_content);

            videoIcon = (ImageView) itemView.findViewById(R.id.imv_video);


        }
    }

    public class FooterViewHolder extends ViewHolder{

        View rootView;
        ProgressBar progressBar;
        TextView noMoreText;
        TextView againText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);
        }
    }

}
