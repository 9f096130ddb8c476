/*
 * Feeds a grid of chosen picture paths, with the literal entry "add" standing for the picker tile.
 * setData rebuilds the backing list and appends that entry only while fewer than nine pictures are
 * chosen, so at nine or more the tile is left out. getView turns each entry into a URI for a
 * Fresco view: the marker becomes a resource URI, and bare paths become file URIs.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Pictures chosen for a new Pai post; the entry "add" is the tile that opens the picker (taps are
 * handled by the grid's item click listener).
 */
public class PhotoGridAdapter extends BaseAdapter {
    /**
     * Shared with the caller and replaced in place by setData; it may end with the "add" entry.
     */
    private final List<String> paths;
    private final LayoutInflater inflater;
    private OnAddClickListener onAddClickListener;

    public interface OnAddClickListener {
        void onAddClick();
    }

    public PhotoGridAdapter(Context context, List<String> paths) {
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.onAddClickListener = listener;
    }

    /**
     * Shows these pictures, followed by the "add" tile while fewer than 9 are chosen.
     */
    public void setData(List<String> selected) {
        paths.clear();
        paths.addAll(selected);
        // Example: 3 pictures give 4 entries; 9 pictures give 9, with no add tile.
        if (paths.size() < 9) {
            paths.add("add");
        }
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, and only its image is reset below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pai_publish_photo, parent, false);
        }
        SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.sdv_image);
        String path = paths.get(position);
        if ("add".equals(path)) {
            image.setImageURI(Uri.parse("res:///" + R.mipmap.icon_add_photo));
        } else {
            image.setImageURI(Uri.parse(path.startsWith("file://") || path.startsWith("http") ? path : "file://" + path));
        }
        return convertView;
    }
}
