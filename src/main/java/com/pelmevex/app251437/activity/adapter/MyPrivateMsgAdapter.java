/*
 * Backs a RecyclerView list of private message conversations followed by one footer row. Callers
 * add rows with addEntities, empty the list with clearEntities and set the footer mode with
 * setFooterState, and each of these calls rebinds the whole list. Tapping a conversation starts
 * MyPrivateMsgHistoryActivity with that entry's fields as string extras. Tapping the footer's
 * againText sends message 1 to the handler the caller supplied.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.privateMessage.MyPrivateMsgHistoryActivity;
import com.pelmevex.app251437.entity.my.PrivateMsgEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MyPrivateMsgAdapter extends Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter uses this handler only to send message 1 when the footer's againText is tapped.
     */
    private Handler handler;

    private List<PrivateMsgEntity> entities;

    /**
     * Footer mode read by onBindViewHolder: 1 shows the progress bar, 2 shows noMoreText, 3 shows
     * againText, and any other value, including the starting -1, hides the whole footer row.
     */
    private int footerState=-1;

    private LayoutInflater inflater;

    public MyPrivateMsgAdapter(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
        entities = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only 0 and 1 ever occur; any other value would
        // leave holder null.
        ViewHolder holder = null;
        if(viewType==0){
            View view = inflater.inflate(R.layout.item_private_msg_detail,parent,false);
            holder = new PrivateMsgViewHolder(view);
        }else if(viewType==1){
            View view = inflater.inflate(R.layout.item_footer,parent,false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof PrivateMsgViewHolder){
            PrivateMsgViewHolder privateMsgHolder = (PrivateMsgViewHolder) holder;
            final PrivateMsgEntity entity = entities.get(position);
            // The ""+ prefix turns each field into a string, so a null field shows as the text
            // "null" instead of throwing.
            ImageUtils2.loadImage(context,privateMsgHolder.headImage,""+entity.getIcon());
            privateMsgHolder.usernameText.setText(""+entity.getTousername());
            privateMsgHolder.timeText.setText(""+entity.getFriendlyDate());
            privateMsgHolder.messageText.setText(""+entity.getLastsummary());
            privateMsgHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All four extras are sent as strings, touid and plid included, so the history
                    // screen must read them as strings.
                    Intent intent = new Intent(context,MyPrivateMsgHistoryActivity.class);
                    intent.putExtra("username",""+entity.getTousername());
                    intent.putExtra("touid",""+entity.getTouid());
                    intent.putExtra("icon",""+entity.getIcon());
                    intent.putExtra("plid",""+entity.getPlid());
                    context.startActivity(intent);
                }
            });
        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Visibility is reset to VISIBLE on every bind because a recycled footer may have been
            // hidden by the default branch.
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
            // The listener is attached in every mode, but a tap can only happen while mode 3 shows
            // againText.
            footerHolder.againText.setOnClickListener(new View.OnClickListener() {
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
        // The footer sits at position entities.size(); e.g. with 3 messages getItemCount is 4 and
        // only position 3 returns type 1.
        return getItemCount() == position + 1 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The +1 keeps the footer present even when entities is empty, so an empty list still has
        // one row, of type 1.
        return entities.size()+1;
    }

    public void setFooterState(int footerState){
        this.footerState = footerState;
        notifyDataSetChanged();
    }

    public void addEntities(List<PrivateMsgEntity> entities){
        // New entries are appended after the current rows and are not de-duplicated, so a full
        // reload needs clearEntities first.
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public void clearEntities(){
        entities.clear();
        notifyDataSetChanged();
    }

    public class PrivateMsgViewHolder extends RecyclerView.ViewHolder{

        View rootView;

        SimpleDraweeView headImage;

        TextView usernameText;
        TextView timeText;
        TextView messageText;

        public PrivateMsgViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            headImage = (SimpleDraweeView) itemView.findViewById(R.id.img_user_head);
            usernameText = (TextView) itemView.findViewById(R.id.send_msg_username);
            timeText = (TextView) itemView.findViewById(R.id.send_msg_time);
            messageText = (TextView) itemView.findViewById(R.id.tv_message);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder{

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
