/*
 * Shows group members with up to two trailing action cells: an add cell that opens the add-member
 * screen and a delete cell that opens the delete-member screen, both given the current group id.
 * Two flags decide whether each cell exists, and both getItemCount and getItemViewType read them,
 * so any flag change must be followed by a refresh. resetMembers sets the flags from the caller's
 * authority, appendMembers adds members up to a cap, and removeMembers drops members by uid.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ContactsDetailEntity> members;
    private LayoutInflater inflater;
    /**
     * When true, the delete cell is the last item.
     */
    private boolean showDeleteButton;
    /**
     * When true, the add cell is the last item, or the one just before the delete cell.
     */
    private boolean showAddButton;
    /**
     * Set only by resetMembers and 0 until then; it is sent as the "groupId" extra.
     */
    private int groupId;
    public GroupMemberAdapter(Context context){
        this.context = context;
        members = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.showDeleteButton = true;
        this.showAddButton = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 is the add cell, type 2 the delete cell, and any other type a member.
        switch (viewType){
            case 1:
                View addButtonView = inflater.inflate(R.layout.item_group_detail_add, parent, false);
                holder = new AddButtonViewHolder(addButtonView);
                break;
            case 2:
                View deleteButtonView = inflater.inflate(R.layout.item_group_detail_substract, parent, false);
                holder = new DeleteButtonViewHolder(deleteButtonView);
                break;
            default:
                View groupMemberView = inflater.inflate(R.layout.item_group_detail, parent, false);
                holder = new GroupMemberViewHolder(groupMemberView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof AddButtonViewHolder){
            ((AddButtonViewHolder)holder).rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,GroupMemberAddActivity.class);
                    intent.putExtra("groupId",groupId);
                    context.startActivity(intent);
                }
            });
        }else if(holder instanceof DeleteButtonViewHolder){
            ((DeleteButtonViewHolder)holder).rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GroupMemberDeleteActivity.class);
                    intent.putExtra("groupId",groupId);
                    context.startActivity(intent);
                }
            });
        }else if(holder instanceof GroupMemberViewHolder){
            GroupMemberViewHolder gHolder = (GroupMemberViewHolder)holder;
            // Member cells fill the first members.size() positions, so the position indexes
            // members directly.
            final ContactsDetailEntity member = members.get(position);
            gHolder.nameText.setText(member.getNickname());
            ImageUtils2.loadUri(gHolder.avatar, Uri.parse(member.getAvatar()));
            // An is_admin of 1 shows the owner badge; any other value hides it, which also resets
            // a reused holder.
            if(member.getIs_admin() == 1){
                gHolder.ownerIcon.setVisibility(View.VISIBLE);
            }else{
                gHolder.ownerIcon.setVisibility(View.GONE);
            }
            gHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,PersonHomeActivity.class);
                    intent.putExtra("uid",""+member.getUid());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * With 3 members and both flags on, the count is 5: position 4 returns 2, position 3 returns
     * 1, and positions 0 to 2 return 0. With only the add flag on, the count is 4 and position 3
     * returns 1. The last position reaches the final return only when both flags are off.
     */
    @Override
    public int getItemViewType(int position) {
        // trailing items: the add button, then the delete button
        if(position == getItemCount()-1){
            if(showDeleteButton){
                return 2;
            }else if(showAddButton){
                return 1;
            }
        }else if(position == getItemCount()-2 && showDeleteButton && showAddButton){
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Members, plus one for each action cell that is shown.
        int mcount = members.size();
        if(showAddButton) mcount++;
        if(showDeleteButton) mcount++;
        return mcount;
    }

    /**
     * A null list changes nothing, not even the flags or the group id. Only authority 1 can show
     * the cells: the delete cell needs more than one member, and noJoin hides the add cell. For
     * example authority 1, one member and noJoin false shows only the add cell.
     */
    public void resetMembers(List<ContactsDetailEntity> members,boolean noJoin,int authority,int groupId){
        if(members!=null){
            if(authority == 1){
                showDeleteButton = true;
                showAddButton = true;
                if(members.size() <= 1){
                    showDeleteButton = false;
                }
                if(noJoin){
                    showAddButton = false;
                }
            }else{
                showDeleteButton = false;
                showAddButton = false;
            }
            this.groupId = groupId;
            // Copies into the adapter's own list, so the caller's list is not kept.
            this.members.clear();
            this.members.addAll(members);
            notifyDataSetChanged();
        }
    }

    /**
     * Fills the list up to 9 members, or 8 when the add cell shows. For example, with the add cell
     * shown and 5 members there is room for 3, so from 6 new members only the first 3 are added.
     * When the cap is already reached nothing is added and no refresh runs, though the flags have
     * already been changed.
     */
    public void appendMembers(List<ContactsDetailEntity> members,boolean noJoin){
        if(members!=null && members.size()>0){
            // can delete group members
            showDeleteButton = true;
            if(noJoin) showAddButton = false;
            int max = 9;
            if(showAddButton) max--;
            if(this.members.size()<max){
                int canAddNum = max - this.members.size();
                if(members.size()<=canAddNum){
                    this.members.addAll(members);
                } else{
                    this.members.addAll(members.subList(0,canAddNum));
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Each given member removes at most one current member with the same uid, and unknown uids are
     * ignored. The break right after remove stops the for-each before it reads the changed list
     * again.
     */
    public void removeMembers(List<ContactsDetailEntity> members){
        if(members!=null && members.size()>0){
            showDeleteButton = true;
            showAddButton =true;
            for(ContactsDetailEntity m:members){
                for(ContactsDetailEntity mo:this.members){
                    if(mo.getUid() == m.getUid()){
                        this.members.remove(mo);
                        break;
                    }
                }
            }
            // Exactly one member left hides the delete cell again.
            if(this.members.size() == 1){
                showDeleteButton = false;
            }
            notifyDataSetChanged();
        }
    }

    class GroupMemberViewHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView avatar;
        TextView nameText;
        ImageView ownerIcon;

        public GroupMemberViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.smv_avater);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            ownerIcon = (ImageView) itemView.findViewById(R.id.iv_group_owner);
        }
    }

    class AddButtonViewHolder extends RecyclerView.ViewHolder{

        View rootView;

        public AddButtonViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }
    }
    
    class DeleteButtonViewHolder extends RecyclerView.ViewHolder{

        View rootView;

        public DeleteButtonViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }
    }
}
