/*
 * Shows the photos picked for a forum post in a RecyclerView grid, where an entry equal to "add"
 * in photoPaths stands for the tile that opens the picker. The add tile starts PhotoActivity, and
 * a photo tap opens SeeSelectedPhotoActivity. The delete icon or a long press plays an explosion
 * on the image and then, after a delay, removes one index from photoPaths, attaches and the
 * application-wide selection before redrawing. Those removals rely on the three collections
 * sharing one order.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.explosion.ExplosionField;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.activity.photo.SeeSelectedPhotoActivity;
import com.pelmevex.app251437.entity.AttachesEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ForumPublishPhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    private Activity activity;
    /**
     * One entry per tile, possibly including the "add" marker; its size is the item count.
     */
    private List<String> photoPaths;
    private List<AttachesEntity> attaches;
    private ExplosionField explosionField;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_forum_publish_recyclerview, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.image.setVisibility(View.VISIBLE);
        // The marker entry gets the picker tile: a bundled resource image, no delete icon, and a
        // click that starts PhotoActivity with request code 520.
        if (photoPaths.get(position).equals("add")){
            itemHolder.image.setImageURI(Uri.parse("res://"+ context.getPackageName()+"/2131493124"));
            itemHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivityForResult(new Intent(context, PhotoActivity.class),520);
                }
            });
            itemHolder.icon_pic_del.setVisibility(View.GONE);
            DebugLog.logVerbose("ycc","position:"+position+"add");
        }else{
            itemHolder.icon_pic_del.setVisibility(View.VISIBLE);
            itemHolder.image.setImageURI(Uri.parse("file://" + photoPaths.get(position)));
            itemHolder.image.setOnClickListener(new PhotoClickListener(position));
            itemHolder.image.setOnLongClickListener(new PhotoLongClickListener(position));
            DebugLog.logVerbose("ycc","position:"+position+photoPaths.get(position));
        }
        itemHolder.icon_pic_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.logWarning("deleteClick","position: "+position);
                // Hiding the icon first stops repeat taps while the removal waits 490 ms (390 +
                // 100) for the explosion.
                view.setVisibility(View.INVISIBLE);
                explosionField.explode(itemHolder.image);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        photoPaths.remove(position);
                        attaches.remove(position);
                        // Re-adds the marker after a removal if it is absent, so the picker tile
                        // returns once a photo is deleted.
                        addAddButton();
                        notifyDataSetChanged();
                        MyApplication.getmSeletedImg().remove(position);
                    }
                }, 390+100);
            }
        });

    }

    /**
     * Scans the whole list for the "add" marker and appends one at the end only when none is
     * found, leaving duplicates as they are. For example, ["a.jpg"] becomes ["a.jpg", "add"],
     * while ["a.jpg", "add"] stays unchanged.
     */
    public void addAddButton(){
        boolean exist=false;
        for (int index=0;index<photoPaths.size();index++){
            if (photoPaths.get(index).equals("add")){
                exist=true;
            }
        }
        if (!exist){
            photoPaths.add("add");
        }
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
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


    /**
     * Opens the viewer with the tile's bound position as the "position" extra, reusing request
     * code 520.
     */
    class PhotoClickListener implements View.OnClickListener {

        private int position;

        public PhotoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent=new Intent(context,SeeSelectedPhotoActivity.class);
            intent.putExtra("position", position);
            activity.startActivityForResult(intent,520);
        }
    }


    class PhotoLongClickListener implements View.OnLongClickListener{

        private int position;

        public PhotoLongClickListener(final int position){
            this.position=position;
        }

        /**
         * Performs the same removal as the delete icon, but after 1000 ms and without re-adding
         * the "add" marker. Returning false leaves the long press unconsumed.
         */
        @Override
        public boolean onLongClick(View v) {
            explosionField.explode(v);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    photoPaths.remove(position);
                    attaches.remove(position);
                    notifyDataSetChanged();
                    MyApplication.getmSeletedImg().remove(position);
                }
            }, 1000);
            return false;
        }
    }

}
