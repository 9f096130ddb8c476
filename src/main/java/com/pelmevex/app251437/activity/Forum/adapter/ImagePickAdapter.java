/*
 * Shows picked images as thumbnails, with the entry "ADD" standing for a button that asks
 * PhotoActivity for one photo. The list starts holding only "ADD". setImages replaces it
 * wholesale, and the delete icon on any image resets it to "ADD" alone. Results of the photo
 * request go to the hosting Activity under request code 521, not to this adapter.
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

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ImagePickAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> imagePaths;
    private Activity activity;
    /**
     * Passed to PhotoActivity as the OPTION_ID extra with every add request.
     */
    private int optionId;

    public ImagePickAdapter(Activity activity, int optionId) {
        imagePaths = new ArrayList<>();
        context = activity;
        this.activity = activity;
        // Seeds the placeholder so an empty picker still shows the add button.
        imagePaths.add("ADD");
        this.optionId = optionId;
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_forum_classify_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        final String path = imagePaths.get(position);
        // Entries equal to "ADD" get the placeholder image and no delete icon; every other entry
        // is loaded as a local file.
        if ("ADD".equals(path)) {
            // resource uri of the add-image placeholder
            viewHolder.imageView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131493127"));
            viewHolder.deleteIcon.setVisibility(View.GONE);
        } else {
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            viewHolder.imageView.setImageURI(Uri.parse("file://" + path));
        }
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (("ADD").equals(path)) {//添加图片
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("PHOTO_NUM", 1);
                    intent.putExtra("OPTION_ID", optionId);
                    // startActivityForResult is called on the Activity, since a plain Context has
                    // no such call; the host's onActivityResult receives code 521.
                    activity.startActivityForResult(intent, 521);
                }
            }
        });
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting any one image clears every path, not just this one, and restores the
                // lone placeholder.
                imagePaths.clear();
                imagePaths.add("ADD");
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the whole list; "ADD" is not re-added here, so it appears only if the caller's list
     * includes it.
     */
    public void setImages(List<String> imagePaths) {
        this.imagePaths.clear();
        this.imagePaths.addAll(imagePaths);
        notifyDataSetChanged();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        SimpleDraweeView deleteIcon;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (SimpleDraweeView) view.findViewById(R.id.item_image);
            deleteIcon = (SimpleDraweeView) view.findViewById(R.id.icon_pic_del);
        }
    }
}
