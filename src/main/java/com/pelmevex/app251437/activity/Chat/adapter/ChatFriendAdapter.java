/*
 * Shows a list of chat friends followed by one footer row whose look depends on a load state. The
 * friend list passed to the constructor is kept as given, not copied, and the adapter never
 * changes it, so the caller's changes show after a notify. Tapping a friend opens that user's home
 * page when logged in, or the login screen otherwise. The owner sets the footer through
 * setFooterState, and tapping the retry text sends message 1103 to the supplied Handler so the
 * owner can load again.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.chat.ChatFriendEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChatFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = ChatFriendAdapter.class.getSimpleName();
    // list of chat friends
    Context context;
    List<ChatFriendEntity.ChatFriendData> friends;
    /**
     * Receives message 1103 when the retry footer is tapped, and is used for nothing else.
     */
    Handler handler;
    // Load state  1103 is loading，1104 is click to load，1105 is no more，1106 is retry
    private int loadState = 1103;
    private LayoutInflater inflater;
    public ChatFriendAdapter(Context context,List<ChatFriendEntity.ChatFriendData> friends,Handler handler){
        this.context = context;
        this.friends = friends;
        this.handler = handler;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Only the last position is the footer. With 3 friends getItemCount is 4, so positions 0 to 2
     * return 1204 and position 3 returns 1203; with an empty list the single row is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // the last item is footer
        if(position<getItemCount()-1){
            return 1204;
        } else {
            return 1203;
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1203 or 1204 leaves this null and only logs a warning;
        // getItemViewType produces only those two.
        RecyclerView.ViewHolder rtnHolder = null;
        View view;
        switch (viewType){
            case 1204:
                view = inflater.inflate(R.layout.item_chat_friend, parent, false);
                rtnHolder = new ChatFriendViewHolder(view);
                break;
            case 1203:
                view = inflater.inflate(R.layout.item_footer, parent, false);
                rtnHolder = new FooterViewHolder(view);
                break;
            default:
                DebugLog.logWarning(LOG_TAG,"onCreateViewHolder,no such type");
                break;
        }
        return rtnHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ChatFriendViewHolder){
            ChatFriendViewHolder cfHolder = (ChatFriendViewHolder)holder;
            // Friend rows are positions below friends.size(), so the position indexes the list
            // directly.
            final ChatFriendEntity.ChatFriendData data = friends.get(position);
            ImageUtils2.loadImage(context,cfHolder.avatar,""+data.getUser_icon());
            cfHolder.nameText.setText(data.getUser_name());
            cfHolder.contentText.setText(data.getContent());
            cfHolder.timeText.setText(data.getCreated_at());
            cfHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login check runs at tap time, not at bind time, so a row bound before
                    // login opens the home page once the user has logged in. Any exception while
                    // starting the activity is printed and swallowed.
                    try{
                        if(UserManager.getInstance().isLoggedIn()){
                            Intent intent = new Intent(context,PersonHomeActivity.class);
                            // The numeric user id goes to the home page as a String extra under
                            // "uid".
                            intent.putExtra("uid",String.valueOf(data.getUser_id()));
                            intent.putExtra("enter_type", "enter_jiayou");
                            context.startActivity(intent);
                        }else{
                            Intent intent = new Intent(context,LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }else if(holder instanceof FooterViewHolder){
            bindFooter(holder);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so the count is never below 1.
        return friends.size()+1;
    }
    
    class ChatFriendViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        SimpleDraweeView avatar;
        TextView nameText;
        TextView contentText;
        TextView timeText;

        public ChatFriendViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.smv_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
    
    class FooterViewHolder extends RecyclerView.ViewHolder{

        ProgressBar progressBar;
        TextView noMoreText;
        TextView retryText;
        TextView loadMoreText;
        LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }
    
    /**
     * Shows exactly one of the four footer views for each known state; for any other value nothing
     * is touched and the views keep what they last showed. footerLayout is never changed here.
     */
    private void bindFooter(RecyclerView.ViewHolder holder){
        FooterViewHolder fHolder = (FooterViewHolder)holder;
        switch (loadState){
            case 1103:
                fHolder.progressBar.setVisibility(View.VISIBLE);
                fHolder.loadMoreText.setVisibility(View.GONE);
                fHolder.noMoreText.setVisibility(View.GONE);
                fHolder.retryText.setVisibility(View.GONE);
                break;
            case 1104:
                fHolder.progressBar.setVisibility(View.GONE);
                fHolder.loadMoreText.setVisibility(View.VISIBLE);
                fHolder.noMoreText.setVisibility(View.GONE);
                fHolder.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                fHolder.loadMoreText.setVisibility(View.GONE);
                fHolder.progressBar.setVisibility(View.GONE);
                fHolder.noMoreText.setVisibility(View.VISIBLE);
                fHolder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                fHolder.loadMoreText.setVisibility(View.GONE);
                fHolder.progressBar.setVisibility(View.GONE);
                fHolder.noMoreText.setVisibility(View.GONE);
                fHolder.retryText.setVisibility(View.VISIBLE);
                // This listener is set only in the retry state; in every other state retryText is
                // hidden, so it cannot be tapped.
                fHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the owner to load again. The footer itself changes only when the
                        // owner calls setFooterState.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        default:
        }
    }

    /**
     * Stores the new state and rebinds just the last position, which is always the footer.
     */
    public void setFooterState(int s){
        loadState = s;
        notifyItemChanged(getItemCount()-1);
    }

}
