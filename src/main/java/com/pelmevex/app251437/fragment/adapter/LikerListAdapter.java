/*
 * Feeds a list view with the users who liked something, one row each with avatar, name and
 * popularity count. The list passed to the constructor is held by reference, so changes made by
 * the caller appear on the next refresh. Rows reuse recycled views, caching their child views in a
 * LikerHolder stored as the view's tag.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.my.MakeFriendsData;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LikerListAdapter extends BaseAdapter {
    private List<MakeFriendsData.Liker> likers;
    private Context context;
    private LayoutInflater inflater;

    public LikerListAdapter(Context context, List<MakeFriendsData.Liker> likers) {
        this.likers = likers;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return likers.size();
    }

    @Override
    public Object getItem(int position) {
        return likers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and change when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikerHolder holder = null;
        // A new row inflates the layout and caches its three views in the tag; a recycled row
        // reads the holder back and skips the lookups.
        if (convertView == null) {
            holder = new LikerHolder();
            // With a null parent, the layout params declared on the root of item_liker are not
            // applied.
            convertView = inflater.inflate(R.layout.item_liker, null);
            holder.headImage = (SimpleDraweeView) convertView.findViewById(R.id.img_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.popularityText = (TextView) convertView.findViewById(R.id.tv_popularity_num);
            convertView.setTag(holder);
        } else {
            holder = (LikerHolder) convertView.getTag();
        }
        MakeFriendsData.Liker liker = likers.get(position);
        ImageUtils2.loadUri(holder.headImage, Uri.parse(liker.getAvatar()));
        holder.nameText.setText(liker.getUser_name());
        holder.popularityText.setText(liker.getLiked_times());
        return convertView;
    }

    static class LikerHolder {
        private SimpleDraweeView headImage;
        private TextView nameText;
        private TextView popularityText;
    }
}
