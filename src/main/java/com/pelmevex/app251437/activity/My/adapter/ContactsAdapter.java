/*
 * Lists contacts as an avatar and a nickname per row and hands the tapped contact to an optional
 * listener. The RecyclerView create and bind callbacks delegate to the public
 * createContactViewHolder and bindContact, and every row uses the same layout and holder type.
 * setContacts replaces the list and clear empties it, and both then refresh every row.
 */
package com.pelmevex.app251437.activity.My.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Initialized at declaration, so the adapter reports zero rows instead of failing before
     * setContacts is first called.
     */
    List<ContactsDetailEntity> contacts = new ArrayList<>();
    private OnContactClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a ContactViewHolder for every view
        // type.
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        bindContact(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactViewHolder(parent, viewType);
    }

    public ContactsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_contacts_detail, parent, false);
        return new ContactViewHolder(view);
    }

    public void bindContact(ContactViewHolder holder, int position) {
        // Final so the click handler below reports this row's contact; rebinding a recycled holder
        // replaces the handler with one for the new contact.
        final ContactsDetailEntity contact = contacts.get(position);
        ImageUtils2.loadUri(holder.avatarView, Uri.parse(contact.getAvatar()));
        holder.nameView.setText(contact.getNickname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setOnContactClickListener has been called with a listener.
                if (listener != null) {
                    listener.onContactClick(contact);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void setContacts(List<ContactsDetailEntity> list) {
        // The entries are copied rather than kept by reference, so later changes to the caller's
        // list stay out of the adapter until setContacts is called again.
        contacts.clear();
        contacts.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Drops every row but keeps the registered listener for the next setContacts.
     */
    public void clear() {
        contacts.clear();
        notifyDataSetChanged();
    }

    public void setOnContactClickListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    public interface OnContactClickListener {
        void onContactClick(ContactsDetailEntity data);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        SimpleDraweeView avatarView;
        TextView nameView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_face);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
