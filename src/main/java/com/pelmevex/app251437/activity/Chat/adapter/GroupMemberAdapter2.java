/*
 * Shows a group's members in a RecyclerView: a search bar row at position 0, member rows, optional
 * add-member and remove-member rows, and a load-more footer as the last row. appendContacts adds
 * pages of members and recomputes which action rows show from mode, the caller's admin flag,
 * totalCount and maxCount. getItemViewType derives each row's type from its distance to the end of
 * the list. setFooterState drives the footer's look, and its retry text sends a message to the
 * Handler passed in, so paging itself is done by that Handler's owner. Taps open the add or remove
 * screens with the groupId, open a member's profile, or call the search listener.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.GroupMemberAddActivity;
import com.pelmevex.app251437.activity.Chat.GroupMemberDeleteActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员查看adapter
 */

public class GroupMemberAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states. setFooterState expects these values, and the retry tap sends FOOTER_LOADING
     * as the Handler message's what.
     */
    private static final int FOOTER_LOADING = 1103;
    private static final int FOOTER_NORMAL = 1104;
    private static final int FOOTER_FINISHED = 1105;
    private static final int FOOTER_ERROR = 1106;
    /**
     * View type for the footer, kept apart from the ItemType values 0 to 3.
     */
    private static final int FOOTER_TYPE = 1203;

    /**
     * Loaded members. A member row at position p reads index p - 1 because of the search row.
     */
    private List<ContactsDetailEntity> contacts;

    private Context context;
    private LayoutInflater inflater;
    private boolean showAddButton;
    private boolean showDeleteButton;
    /**
     * Only mode 1 can show the add and remove rows.
     */
    private int mode;
    private int totalCount;
    private int maxCount;
    private int groupId;
    private Handler handler;

    /**
     * Starts as loading, so the footer shows the spinner until the owner changes it.
     */
    private int footerState = FOOTER_LOADING;

    public GroupMemberAdapter2(Context context, int groupId, Handler handler, int mode, int totalCount, int maxCount) {
        this.context = context;
        this.groupId = groupId;
        this.handler = handler;
        this.totalCount = totalCount;
        this.mode = mode;
        this.maxCount = maxCount;
        contacts = new ArrayList<>();
        inflater = LayoutInflater.from(context);

        // Button state before any data arrives; appendContacts replaces it using the admin flag.
        if (mode == 1) {
            showAddButton = true;
            showDeleteButton = true;
        } else {
            showAddButton = false;
            showDeleteButton = false;
        }
        // A full group, where totalCount reaches maxCount, never offers the add row.
        if (totalCount >= maxCount)
            showAddButton = false;
    }

    /**
     * Row types returned by getItemViewType; TYPE_DEFAULT is a member row.
     */
    interface ItemType {
        int TYPE_DEFAULT = 0;
        int TYPE_ADD = 1;
        int TYPE_SUBTRACT = 2;
        int TYPE_SEARCH = 3;
    }

    class ContactHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatar;
        TextView nameText;
        ImageView ownerIcon;

        public ContactHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.smv_avater);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            ownerIcon = (ImageView) itemView.findViewById(R.id.iv_group_owner);


        }

    }

    class FooterHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView noMoreText, againText, loadMoreText;
        LinearLayout footerLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);

        }
    }

    class AddHolder extends RecyclerView.ViewHolder {
        View itemView;

        public AddHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    class DeleteHolder extends RecyclerView.ViewHolder {
        View itemView;

        public DeleteHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    class SearchHolder extends RecyclerView.ViewHolder {

        LinearLayout searchBar;

        public SearchHolder(View itemView) {
            super(itemView);

            searchBar = (LinearLayout) itemView.findViewById(R.id.rl_search_bar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any unknown type falls through to a member row.
        switch (viewType) {
            case ItemType.TYPE_ADD:
                View view = inflater.inflate(R.layout.item_group_detail_add, parent, false);
                holder = new AddHolder(view);
                break;

            case ItemType.TYPE_SEARCH:
                View v = inflater.inflate(R.layout.item_group_detail_top, parent, false);
                holder = new SearchHolder(v);
                break;

            case ItemType.TYPE_SUBTRACT:
                View subtract = inflater.inflate(R.layout.item_group_detail_substract, parent, false);
                holder = new DeleteHolder(subtract);
                break;

            case FOOTER_TYPE:
                View footer = inflater.inflate(R.layout.item_footer, parent, false);
                holder = new FooterHolder(footer);
                break;
            case ItemType.TYPE_DEFAULT:
            default:
                View contentView = inflater.inflate(R.layout.item_group_detail, parent, false);
                holder = new ContactHolder(contentView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Listeners are set on every bind, replacing whatever a recycled view held before.
        if (holder instanceof AddHolder) {
            ((AddHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GroupMemberAddActivity.class);
                    intent.putExtra("groupId", groupId);
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof DeleteHolder) {
            ((DeleteHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GroupMemberDeleteActivity.class);
                    intent.putExtra("groupId", groupId);
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof ContactHolder) {
            ContactHolder holder1 = (ContactHolder) holder;
            // Subtracting one for the search row works because the action rows and the footer all
            // come after the members.
            final ContactsDetailEntity contact = contacts.get(position - 1);
            holder1.nameText.setText(contact.getNickname());
            ImageUtils2.loadUri(holder1.avatar, Uri.parse(contact.getAvatar()));
            // is_admin 1 shows the badge; the else branch hides it again on a recycled row.
            if(contact.getIs_admin()==1)
                holder1.ownerIcon.setVisibility(View.VISIBLE);
            else
                holder1.ownerIcon.setVisibility(View.GONE);

            holder1.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    // The uid travels as a String extra, not an int.
                    intent.putExtra("uid", "" + contact.getUid());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof FooterHolder) {
            bindFooter(holder);
        } else if (holder instanceof SearchHolder) {
            ((SearchHolder) holder).searchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onSearchClick();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Types are counted from the end of the list. With 3 members and both buttons the count is
        // 7: position 6 is the footer, 5 remove, 4 add, and 1 to 3 members. With only add shown
        // the count is 6 and position 4 is add.
        int viewType = 0;
        if (position == 0) viewType = ItemType.TYPE_SEARCH;
        else if (position == getItemCount() - 1) viewType = FOOTER_TYPE;
        else if (position == getItemCount() - 2) {
            // The second-to-last row prefers remove. Add moves here only when remove is hidden,
            // and with neither button shown it is a member.
            if (showDeleteButton) viewType = ItemType.TYPE_SUBTRACT;
            else if (showAddButton) viewType = ItemType.TYPE_ADD;
            else viewType = ItemType.TYPE_DEFAULT;
        } else if (position == getItemCount() - 3) {
            // A third-to-last action row exists only when both buttons are shown.
            if (showAddButton && showDeleteButton) viewType = ItemType.TYPE_ADD;
            else viewType = ItemType.TYPE_DEFAULT;
        } else viewType = ItemType.TYPE_DEFAULT;
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Members plus each visible action row, plus the search row and the footer.
        int count = contacts.size();
        if (showAddButton) ++count;
        if (showDeleteButton) ++count;
        count += 2;
        return count;
    }

    public void clearContacts() {
        // Nothing is notified here, so rows refresh only on the next notify; appendContacts with
        // an empty list returns before notifying.
        contacts.clear();
    }

    public void appendContacts(List<ContactsDetailEntity> list, int is_admin) {
        // An empty or null page changes neither the data nor the buttons.
        if (list == null || list.size() <= 0) return;

        //显示按钮
        if (mode == 1) {
            // Only a caller passing is_admin 1 gets the action rows.
            if (is_admin == 1) {
                showAddButton = true;
                showDeleteButton = true;
            } else {
                showAddButton = false;
                showDeleteButton = false;
            }
            if (totalCount >= maxCount)
                showAddButton = false;
            // Hides remove when the group would hold at most one member after this page.
            if(contacts.size() + list.size()<=1)
                showDeleteButton=false;
        } else {
            showAddButton = false;
            showDeleteButton = false;
        }

        // Added after the button checks, so the size check above counts the new page ahead of
        // time.
        contacts.addAll(list);
        notifyDataSetChanged();
    }

    public void setTotalCount(int totalCount) {
        // Only stored; button visibility is recomputed from it on the next appendContacts.
        this.totalCount = totalCount;
    }

    public List<ContactsDetailEntity> getContacts() {
        // Live list, not a copy.
        return contacts;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // Rebinds only the last row, the footer, so the rest of the list is not redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterHolder holder1 = (FooterHolder) holder;
        // Each known state shows exactly one of the four footer views; an unknown value leaves
        // them as last bound.
        switch (footerState) {
            case FOOTER_LOADING:
                holder1.progressBar.setVisibility(View.VISIBLE);
                holder1.loadMoreText.setVisibility(View.GONE);
                holder1.noMoreText.setVisibility(View.GONE);
                holder1.againText.setVisibility(View.GONE);
                break;
            case FOOTER_NORMAL:
                holder1.progressBar.setVisibility(View.GONE);
                holder1.loadMoreText.setVisibility(View.VISIBLE);
                holder1.noMoreText.setVisibility(View.GONE);
                holder1.againText.setVisibility(View.GONE);
                break;
            case FOOTER_FINISHED:
                holder1.loadMoreText.setVisibility(View.GONE);
                holder1.progressBar.setVisibility(View.GONE);
                holder1.noMoreText.setVisibility(View.VISIBLE);
                holder1.againText.setVisibility(View.GONE);
                break;
            case FOOTER_ERROR:
                holder1.loadMoreText.setVisibility(View.GONE);
                holder1.progressBar.setVisibility(View.GONE);
                holder1.noMoreText.setVisibility(View.GONE);
                holder1.againText.setVisibility(View.VISIBLE);
                holder1.againText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks the Handler's owner to load again; the footer state itself is not
                        // changed here.
                        handler.sendEmptyMessage(FOOTER_LOADING);
                    }
                });
                break;
        }
    }


    /**
     * Optional; the search row ignores taps while this is null.
     */
    OnSearchClickListener listener;

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    public interface OnSearchClickListener {
        void onSearchClick();
    }
}
