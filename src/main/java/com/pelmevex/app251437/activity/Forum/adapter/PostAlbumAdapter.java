/*
 * Displays up to nine picked photos for a post, plus one trailing add tile, from photoPaths, whose
 * size plus one is the item count. The add tile launches PhotoActivity with code 520, and a photo
 * tap opens SeeSelectedPhotoActivity with code 720. The delete icon and a long press both go
 * through removePhoto, which also drops the path from the application-wide selection.
 * replacePhotos and clearPhotos swap or empty the list from outside.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.activity.photo.SeeSelectedPhotoActivity;
import com.pelmevex.app251437.util.DebugLog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PostAlbumAdapter extends RecyclerView.Adapter {
    Context context;
    Activity activity;
    List<String> photoPaths = new ArrayList<>();

    /**
     * The same activity serves as the inflation context and as the launcher for results.
     */
    public PostAlbumAdapter(Activity activity) {
        this.context = activity;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_forum_publish_recyclerview, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A count of nine or less means at most eight photos, so the add tile fits in the last
        // slot. For example, 3 photos give a count of 4, with positions 0–2 as photos and 3 as the
        // add tile.
        if (getItemCount() <= 9) {
            itemHolder.image.setVisibility(View.VISIBLE);
            // The last position lies one past the end of photoPaths, so it is never used as an
            // index.
            if(position + 1 == getItemCount()){
                itemHolder.icon_pic_del.setVisibility(View.GONE);
                itemHolder.image.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131493124"));
                itemHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivityForResult(new Intent(context, PhotoActivity.class), 520);
                    }
                });
                DebugLog.logVerbose("ycc", "position:" + position + "add");
            }else{
                itemHolder.image.setImageURI(Uri.parse("file://" + photoPaths.get(position)));
                itemHolder.image.setOnClickListener(new PostAlbumClickListener(position));
                itemHolder.image.setOnLongClickListener(new PostAlbumLongClickListener(position));
                DebugLog.logVerbose("ycc", "position:" + position + photoPaths.get(position));
                itemHolder.icon_pic_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removePhoto(position);
                    }
                });
                itemHolder.icon_pic_del.setVisibility(View.VISIBLE);
            }
        }else {
            // With nine or more photos, only positions 0–8 show photos. For example, 9 photos give
            // a count of 10, and position 9, the add slot, is hidden, so the grid offers no add
            // tile.
            if(position < 9){
                itemHolder.image.setVisibility(View.VISIBLE);
                itemHolder.icon_pic_del.setVisibility(View.VISIBLE);
                itemHolder.image.setImageURI(Uri.parse("file://" + photoPaths.get(position)));
                itemHolder.image.setOnClickListener(new PostAlbumClickListener(position));
                itemHolder.image.setOnLongClickListener(new PostAlbumLongClickListener(position));
                itemHolder.icon_pic_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removePhoto(position);
                    }
                });
            }else{
                // Slots past the ninth hide both views instead of binding a photo.
                itemHolder.image.setVisibility(View.GONE);
                itemHolder.icon_pic_del.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile, so an empty list still yields one item.
        return photoPaths.size() + 1;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image)
        SimpleDraweeView image;

        @BindView(R.id.icon_pic_del)
        SimpleDraweeView icon_pic_del;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class PostAlbumClickListener implements View.OnClickListener {

        private int position;

        public PostAlbumClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, SeeSelectedPhotoActivity.class);
            intent.putExtra("position", position);
            // Uses request code 720, distinct from the 520 used for the picker.
            activity.startActivityForResult(intent, 720);
        }
    }


    class PostAlbumLongClickListener implements View.OnLongClickListener {
        private int position;
        public PostAlbumLongClickListener(final int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            // Deletes immediately, with no animation or delay. Returning false leaves the long
            // press unconsumed.
            removePhoto(position);
            return false;
        }
    }

    /**
     * Copies the given entries into the adapter's own list, replacing earlier ones, then redraws
     * all rows. Later changes to the passed list are not reflected.
     */
    public void replacePhotos(List<String> list){
        photoPaths.clear();
        photoPaths.addAll(0, list);
        notifyDataSetChanged();
    }

    public void clearPhotos(){
        photoPaths.clear();
        notifyDataSetChanged();
    }

    /**
     * Reads the path before removing it so the global selection is updated by value, not by index.
     * The full redraw rebinds every listener with current positions.
     */
    private void removePhoto(final int position){
        String photoPath = photoPaths.get(position);
        photoPaths.remove(position);
        notifyDataSetChanged();
        MyApplication.getInstance().getmSeletedImg().remove(photoPath);
    }

}
