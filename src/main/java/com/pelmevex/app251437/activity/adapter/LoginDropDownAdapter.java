/*
 * Supplies rows for a dropdown list of saved logins. Each row shows a user name and has two tap
 * areas: a delete area and the name area. The adapter keeps no selection state. Taps are passed to
 * the DeleteListener and PhoneClickListener set by the caller, with the row position. The caller
 * owns the users list, and the adapter reads it directly on each call.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.login.UserLoginEntity;

import java.util.List;

public class LoginDropDownAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, so changes the caller makes show up after the list is notified of a data
     * change.
     */
    List<UserLoginEntity> users;
    LayoutInflater inflater;
    public DeleteListener deleteListener;
    public PhoneClickListener phoneClickListener;

    public LoginDropDownAdapter(Context context, List<UserLoginEntity> users) {
        this.context = context;
        this.users = users;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A new row is inflated only when no recycled view is passed in; the holder rides on the
        // view's tag so a reused row skips the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_login_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.phone.setText(users.get(position).getUserName());

        // Both listeners are set again on every call, so each captures the current position. The
        // matching listener must be set before a tap, since its field is read without a null
        // check.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onClick(position);
            }
        });

        holder.linear_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneClickListener.onClick(position);
            }
        });

        return convertView;
    }

    public void setPhoneClickListener(PhoneClickListener phoneClickListener) {
        this.phoneClickListener = phoneClickListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }


    public interface DeleteListener {
        void onClick(int position);
    }

    public interface PhoneClickListener {
        void onClick(int position);
    }

    /**
     * Extends RecyclerView.ViewHolder only so it can hold the bound views; this list reads it back
     * from the view tag, not from RecyclerView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview)
        TextView phone;
        @BindView(R.id.delete)
        LinearLayout delete;
        @BindView(R.id.linear_phone)
        LinearLayout linear_phone;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
