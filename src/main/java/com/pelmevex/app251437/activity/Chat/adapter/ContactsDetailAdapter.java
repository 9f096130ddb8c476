/*
 * Lists contacts with avatar and nickname, backed by a list the adapter owns, which
 * replaceContacts and clearContacts change before a full refresh. There is one row type:
 * onCreateViewHolder and onBindViewHolder hand off to the public createContactHolder and
 * bindContact. Tapping a row opens the contact's home page, passing user_id when it is nonzero and
 * uid otherwise.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ContactsDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; replaceContacts copies elements into it, so the caller's list is not
     * kept.
     */
    private List<ContactsDetailEntity> contacts;
    
    public ContactsDetailAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        contacts = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createContactHolder, so this cast always holds.
        bindContact((ContactViewHolder) holder, position);
    }

    public ContactViewHolder createContactHolder(ViewGroup parent, int viewType){
        View root = inflater.inflate(R.layout.item_chat_contacts_detail, parent, false);
        return new ContactViewHolder(root);
    }
    
    public void bindContact(ContactViewHolder holder, final int position){
        ImageUtils2.loadImage(context,holder.avatar,""+contacts.get(position).getAvatar());
        holder.nameText.setText(""+contacts.get(position).getNickname());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PersonHomeActivity.class);
                // A user_id of 0 counts as unset and the uid field is sent instead; for example
                // user_id 0 and uid 57 sends "57".
                if(contacts.get(position).getUser_id() != 0){
                    intent.putExtra("uid",""+contacts.get(position).getUser_id());
                }else{
                    intent.putExtra("uid",""+contacts.get(position).getUid());
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
    
    /**
     * Clears and copies the given elements, then redraws every row.
     */
    public void replaceContacts(List<ContactsDetailEntity> contacts){
        this.contacts.clear();
        this.contacts.addAll(contacts);
        notifyDataSetChanged();
    }

    public void clearContacts(){
        this.contacts.clear();
        notifyDataSetChanged();
    }
    
    public class ContactViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        SimpleDraweeView avatar;
        TextView nameText;
        SimpleDraweeView followIcon;

        public ContactViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.img_fans_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_fans_name);
            followIcon = (SimpleDraweeView) itemView.findViewById(R.id.icon_follow);
            // The follow icon in this row layout is always hidden in this list.
            followIcon.setVisibility(View.GONE);
        }
    }
}
