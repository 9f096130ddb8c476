/*
 * Binds a RecyclerView list of MyReplyPaiEntity rows followed by one footer row. Each row shows a
 * linkified username, an image loaded by URI, the dateline text and linkified content. Tapping the
 * content or the row opens PaiDetailActivity for that entry's id through openPaiDetail.
 * setFooterState sets the footer mode and getFooterState reads it back, and the footer's againText
 * sends message 1 to the caller's handler.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.entity.my.MyReplyPaiEntity;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MyReplyPaiAdapter extends Adapter<ViewHolder>{

    private Context context;
    /**
     * This handler receives only message 1, sent when the footer's againText is tapped.
     */
    private Handler handler;

    /**
     * Footer mode: 1 shows the progress bar, 2 shows noMoreText, 3 shows againText, and any other
     * value, including the starting -1, hides the footer.
     */
    private int footerState=-1;

    private LayoutInflater inflater;
    private List<MyReplyPaiEntity> entities;

    public MyReplyPaiAdapter(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
        entities = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        if(viewType==0){
            View view = inflater.inflate(R.layout.item_my_pai_reply_detail,parent,false);
            com.zhy.autolayout.c.b.a(view);
            viewHolder = new ReplyPaiViewHolder(view);
        }else if(viewType==1){
            // The footer is inflated without a parent, so the explicit FrameLayout params are what
            // make it full width and content-high.
            View view = inflater.inflate(R.layout.item_footer,null,false);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(holder instanceof ReplyPaiViewHolder){
            final ReplyPaiViewHolder replyHolder = (ReplyPaiViewHolder) holder;
            final MyReplyPaiEntity entity = entities.get(position);

            replyHolder.replierText.setText(SpannableLinkHelper.linkifyTopicText(context,true,replyHolder.replierText,""+entity.getUsername(),entity.getTags()));
            entity.getGender();
            // getImage() and its url must be non-null, because contains is called on the url
            // directly.
            String url =entity.getImage().getUrl();
            //gif和webp图片改为加载jpg格式
            if (url.contains(".gif")||url.contains(".webp")) {
                // A url containing ".gif" or ".webp" anywhere gets "/format/jpg" appended and the
                // gif badge shown, e.g. "…/a.gif" becomes "…/a.gif/format/jpg". Other urls load
                // unchanged with the badge hidden.
                replyHolder.gifIcon.setVisibility(View.VISIBLE);
                url = url + "/format/jpg";
            } else
                replyHolder.gifIcon.setVisibility(View.GONE);
            Uri uri = Uri.parse(url);

            replyHolder.avatar.setImageURI(uri);

            // The dateline is shown exactly as the entity returns it, with no date formatting
            // applied.
            replyHolder.timeText.setText(entity.getDateline());
            replyHolder.contentText.setText(SpannableLinkHelper.linkifyReplyText(context,replyHolder.contentText,""+entity.getContent(),""+entity.getContent(),false,entity.getTags(),0,0,false));
            // contentText and rootView both call openPaiDetail with the same id, so a tap on the
            // text and a tap elsewhere on the row reach the same screen.
            replyHolder.contentText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPaiDetail(entity.getId());
                }
            });
            replyHolder.rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPaiDetail(entity.getId());
                }
            });
        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer is made visible again on each bind, since the default branch may have
            // hidden this recycled holder.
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
            // The retry listener is set in every mode, but it is only reachable while mode 3 shows
            // againText.
            footerHolder.againText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重试加载
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    private void openPaiDetail(String paiId){
        Intent intent = new Intent(context, PaiDetailActivity.class);
        // The ""+ prefix makes a null id travel as the string "null" instead of failing.
        intent.putExtra("id", "" + paiId);
        context.startActivity(intent);
    }

    //最后一项为footer
    @Override
    public int getItemViewType(int position) {
        // The last position, entities.size(), is the footer; with 2 replies, position 2 returns
        // type 1 and positions 0 and 1 return 0.
        return getItemCount() == position + 1 ? 1 : 0;
    }

    public void setFooterState(int footerState){
        this.footerState = footerState;
        notifyDataSetChanged();
    }

    public int getFooterState(){
        // Returns the last value passed to setFooterState, or -1 if it was never called.
        return footerState;
    }

    @Override
    public int getItemCount() {
        // The +1 keeps the footer row even when there are no replies.
        return entities.size()+1;
    }

    public void addEntities(List<MyReplyPaiEntity> entities) {
        // Rows are appended without de-duplication; clearEntities must run before reloading from
        // the start.
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public void clearEntities(){
        entities.clear();
        notifyDataSetChanged();
    }

    public class ReplyPaiViewHolder extends ViewHolder{

        View rootView;

        SimpleDraweeView avatar;
        ImageView gifIcon;
        TextView replierText;
        TextView contentText;
        TextView timeText;

        public ReplyPaiViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            avatar = (SimpleDraweeView) itemView.findViewById(R.id.img);
            gifIcon = (ImageView) itemView.findViewById(R.id.img_gif);
            replierText = (TextView) itemView.findViewById(R.id.replyer);
            timeText = (TextView) itemView.findViewById(R.id.time);
            contentText = (TextView) itemView.findViewById(R.id.content);
        }
    }

    public class FooterViewHolder extends ViewHolder {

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
