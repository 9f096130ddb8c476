/*
 * Lists the groups the user belongs to or has applied to, followed by one footer row that shows a
 * loading state the host sets. Each row shows a name and cover, plus a status label for groups
 * whose status is 2 or 3. Tapping a row routes by status: 2 and 3 go to GroupsPendActivity, and 1
 * goes to ChatActivity. Data arrives through setGroups and addGroups, the footer is driven by
 * setFooterState, and the footer's retry text reports back through the Handler passed in.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.Chat.GroupsPendActivity;
import com.pelmevex.app251437.entity.chat.MyGroupEntity;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.DebugLog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions 0 to groups.size()-1 are group rows, and the final position is the footer.
 */
public class MyGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = MyGroupAdapter.class.getSimpleName();

    /**
     * Created empty in the constructor and never replaced; getGroups hands out this same list.
     */
    private List<MyGroupEntity.MyGroupList.MyGroupData> groups;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at 1103, which bindFooter draws as the progress bar.
     */
    private int footerType = 1103;
    private Handler handler;

    public MyGroupAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        groups = new ArrayList<>();

    }

    /**
     * position + 1 equals the count only at the last position. With 2 groups the count is 3, so
     * position 2 is the footer (1203) and positions 0 and 1 are rows (1204).
     */
    @Override
    public int getItemViewType(int position) {
        // the last position is the footer
        return position + 1 == getItemCount() ? 1203 : 1204;
    }

    /**
     * Unknown types are logged and produce a null holder; getItemViewType never returns any other
     * value.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1203:
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            case 1204:
                holder = new MyGroupViewHolder(inflater.inflate(R.layout.item_my_group, parent, false));
                break;
            default:
                DebugLog.logWarning(TAG, "onCreateViewHolder,no such type");
        }

        return holder;
    }

    /**
     * The holder class decides what to bind, so the footer never indexes into groups.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyGroupViewHolder) {
            final MyGroupViewHolder groupHolder = (MyGroupViewHolder) holder;
            final MyGroupEntity.MyGroupList.MyGroupData group = groups.get(position);
            groupHolder.nameText.setText(group.getName());
            ImageUtils2.loadUri(groupHolder.avatarView, Uri.parse(group.getCover()));
            // Status 2 and status 3 each set the label's text, colour, background and a 10sp size.
            // Every other status hides the label, which also clears what a recycled holder last
            // showed.
            if (group.getStatus() == 2) {
                //已拒绝
                groupHolder.statusText.setVisibility(View.VISIBLE);
                groupHolder.statusText.setText("已被拒");
                groupHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_d33c3c));
                groupHolder.statusText.setBackgroundResource(R.drawable.corner_d33c3c_hollow);
                groupHolder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            } else if (group.getStatus() == 3) {
                //审核中
                groupHolder.statusText.setVisibility(View.VISIBLE);
                groupHolder.statusText.setText("审核中");
                groupHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_ffb627));
                groupHolder.statusText.setBackgroundResource(R.drawable.corner_ffb627_hollow);
                groupHolder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            } else {
                groupHolder.statusText.setVisibility(View.GONE);
            }

            groupHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A status other than 1, 2 or 3 does nothing on tap.
                    switch (group.getStatus()) {
                        case 3:
                        case 2:
                            // Before opening the pending screen with groupId, status 2 and 3
                            // overwrite the tempGroupAvatar setting with an empty string.
                            SettingsManager.getInstance().putString("tempGroupAvatar", "");
                            Intent intent = new Intent(context, GroupsPendActivity.class);
                            intent.putExtra("groupId", group.getGid());
                            context.startActivity(intent);
                            break;
                        // Status 1 opens the chat with chatType 2, the group's eid as uid, its
                        // name as nickname and its cover as headimagename.
                        case 1:
                            Intent intent1 = new Intent(context, ChatActivity.class);
                            intent1.putExtra("chatType", 2);
                            intent1.putExtra("uid", group.getEid());
                            intent1.putExtra("nickname", group.getName());
                            intent1.putExtra("headimagename", group.getCover());
                            context.startActivity(intent1);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }
    }

    /**
     * groups.size() plus the footer, so the count is at least 1.
     */
    @Override
    public int getItemCount() {
        return groups.size() + 1;
    }

    /**
     * Each handled state shows one widget. Values with no case, 1107 included, fall to default and
     * leave the footer as it was last bound. No background colour is set here.
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footer = (FooterViewHolder) holder;
        switch (footerType) {
            case 1103:
                footer.progressBar.setVisibility(View.VISIBLE);
                footer.loadMoreText.setVisibility(View.GONE);
                footer.noMoreText.setVisibility(View.GONE);
                footer.retryText.setVisibility(View.GONE);
                break;
            case 1104:
                footer.progressBar.setVisibility(View.GONE);
                footer.loadMoreText.setVisibility(View.VISIBLE);
                footer.noMoreText.setVisibility(View.GONE);
                footer.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                footer.loadMoreText.setVisibility(View.GONE);
                footer.progressBar.setVisibility(View.GONE);
                footer.noMoreText.setVisibility(View.VISIBLE);
                footer.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                footer.loadMoreText.setVisibility(View.GONE);
                footer.progressBar.setVisibility(View.GONE);
                footer.noMoreText.setVisibility(View.GONE);
                footer.retryText.setVisibility(View.VISIBLE);
                // Sends 1103 to the handler. footerType stays unchanged until setFooterState is
                // called.
                footer.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Rebinds only the footer position.
     */
    public void setFooterState(int state) {
        footerType = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Replaces the list contents; null is ignored.
     */
    public void setGroups(List<MyGroupEntity.MyGroupList.MyGroupData> list) {
        if (list != null) {
            groups.clear();
            groups.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends and refreshes every row; null is ignored.
     */
    public void addGroups(List<MyGroupEntity.MyGroupList.MyGroupData> list) {
        if (list != null) {
            groups.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the adapter's own list, not a copy. Changes made through it do not appear on screen
     * until the adapter is notified.
     */
    public List<MyGroupEntity.MyGroupList.MyGroupData> getGroups() {
        return groups;
    }


    class MyGroupViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        SimpleDraweeView avatarView;
        View rootView;
        TextView statusText;

        /**
         * View lookups happen once per holder.
         */
        public MyGroupViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.name);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.smv_avater);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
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
}
