/*
 * Shows a paged list of groups the user can join, followed by one footer row that shows a loading
 * state the host sets. The host fills the list through setGroups, addGroups and clearGroups, and
 * drives the footer through setFooterState. When the footer's retry text is tapped, it sends a
 * message to the Handler given to the constructor. Each group row shows a name, description and
 * cover, and greys out its join button when the group is marked full. Tapping the button either
 * opens the login screen or passes the group to GroupJoinHelper, whose full callback greys the
 * button out again.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.JoinGroupConfirmActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.entity.chat.GroupsEntity;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.GroupJoinHelper;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.DebugLog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions 0 to groups.size()-1 map one to one onto groups, and the position after them is always
 * the footer.
 */
public class JoinGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = JoinGroupAdapter.class.getSimpleName();

    private Context context;

    /**
     * Backing data for the group rows; it is created empty in the constructor and afterwards only
     * cleared or appended to, never replaced.
     */
    private List<GroupsEntity.GroupsList.GroupsData> groups;
    private LayoutInflater inflater;

    /**
     * Footer state read by bindFooter; it starts at 1103, which bindFooter draws as a visible
     * progress bar.
     */
    private int footerType = 1103;
    /**
     * Receives message 1103 when the footer's retry text is tapped.
     */
    private Handler handler;

    /**
     * Loaded once, then tinted on every bind with joinableColor or fullColor depending on whether
     * the group is full.
     */
    private Drawable joinIcon;
    private int joinableColor = Color.parseColor("#15BFFF");
    private int fullColor = Color.parseColor("#FFDCD7D7");

    public JoinGroupAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        groups = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        joinIcon = ContextCompat.getDrawable(context, R.mipmap.icon_join_group);
    }

    /**
     * With 3 groups getItemCount is 4, so positions 0 to 2 give 1204 (group row) and position 3
     * gives 1203 (footer). With no groups, position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        // the last position is the footer
        if (position < getItemCount() - 1) {
            viewType = 1204;
        } else {
            viewType = 1203;
        }
        return viewType;
    }

    /**
     * Any type other than 1203 or 1204 logs a warning and returns null; getItemViewType only
     * produces those two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1203:
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            case 1204:
                holder = new GroupViewHolder(inflater.inflate(R.layout.item_row_group, parent, false));
                break;
            default:
                DebugLog.logWarning(TAG, "onCreateViewHolder,no such type");
                break;
        }
        return holder;
    }

    /**
     * Binding is chosen by holder class, so the footer position never reaches groups.get.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupViewHolder) {
            final GroupViewHolder groupHolder = (GroupViewHolder) holder;
            final GroupsEntity.GroupsList.GroupsData group = groups.get(position);
            groupHolder.nameText.setText(group.getName());
            groupHolder.descText.setText(group.getDesc());
            // Both branches set visibility, tint and enabled state because holders are recycled.
            // Without the else branch, a full group's greyed-out button could reappear on a
            // joinable row.
            if (group.getIs_max() == 1) {
                groupHolder.fillText.setVisibility(View.VISIBLE);
                groupHolder.joinButton.setImageDrawable(DrawableUtils.tintDrawable(joinIcon, fullColor));
                groupHolder.joinButton.setEnabled(false);
            } else {
                groupHolder.fillText.setVisibility(View.GONE);
                groupHolder.joinButton.setImageDrawable(DrawableUtils.tintDrawable(joinIcon, joinableColor));
                groupHolder.joinButton.setEnabled(true);
            }

            // Listeners are set again on every bind so they capture this position's group and
            // holder.
            groupHolder.joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in is only sent to the login screen, and the click
                    // does nothing else.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // onFull changes only the views, not group's is_max value, so a later
                        // rebind of this position draws the button as joinable again.
                        GroupJoinHelper.openGroupChat(context, group.getGid(), group.getEid(), group.getName(),
                                group.getCover(), new GroupJoinHelper.GroupFullCallback() {
                            @Override
                            public void onFull() {
                                groupHolder.joinButton.setEnabled(false);
                                groupHolder.joinButton.setImageDrawable(DrawableUtils.tintDrawable(joinIcon, fullColor));
                                Toast.makeText(context, "啊哦~你来晚了一步，看看别的群吧！", Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                }
            });

            // Tapping elsewhere on the row opens the confirm screen with the group's gid, whether
            // or not the group is full or the user is logged in.
            groupHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JoinGroupConfirmActivity.class);
                    intent.putExtra("gid", group.getGid());
                    context.startActivity(intent);
                }
            });
            // The cover string is parsed as a URI and loaded into the avatar view.
            ImageUtils2.loadUri(groupHolder.avatarView, Uri.parse(group.getCover()));

        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }
    }

    /**
     * One more than groups.size() to make room for the footer, so the count is never below 1.
     */
    @Override
    public int getItemCount() {
        return groups.size() + 1;
    }

    /**
     * Each handled state shows exactly one of the four footer widgets, except 1107, which hides
     * all of them. Any other value matches no case and leaves the views as they were last bound.
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footer = (FooterViewHolder) holder;
        footer.footerLayout.setBackgroundColor(Color.WHITE);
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
                // The retry listener only sends 1103 to the handler; footerType itself is not
                // changed here.
                footer.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            case 1107:
                footer.loadMoreText.setVisibility(View.GONE);
                footer.progressBar.setVisibility(View.GONE);
                footer.noMoreText.setVisibility(View.GONE);
                footer.retryText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rebinds only the footer position (groups.size()), not the whole list.
     */
    public void setFooterState(int state) {
        footerType = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Appends to the list; a null list is ignored and causes no refresh.
     */
    public void addGroups(List<GroupsEntity.GroupsList.GroupsData> list) {
        if (list != null) {
            groups.addAll(list);

            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents in place. Null is ignored, so this cannot empty the list; clearGroups
     * does that.
     */
    public void setGroups(List<GroupsEntity.GroupsList.GroupsData> list) {
        if (list != null) {
            groups.clear();
            groups.addAll(list);

            notifyDataSetChanged();
        }
    }

    /**
     * groups is set in the constructor and never reassigned, so this check passes. Afterwards only
     * the footer row remains.
     */
    public void clearGroups() {
        if (groups != null) {
            groups.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Looks up its child views once at construction so every later bind reuses them.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        SimpleDraweeView avatarView;
        TextView fillText;
        TextView descText;
        ImageView joinButton;
        View rootView;


        public GroupViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_avatar);
            fillText = (TextView) itemView.findViewById(R.id.tv_fill);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            joinButton = (ImageView) itemView.findViewById(R.id.imv_join_group);
            rootView = itemView;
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
