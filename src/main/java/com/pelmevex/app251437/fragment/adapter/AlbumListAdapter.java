/*
 * Backs a list whose last row is always a footer: getCount is the album count plus one, and two
 * view types stop footer rows and album rows from reusing each other's views. setData replaces the
 * albums and sets the next page to 2, addData appends and moves the page on by one, and clear
 * empties the list and resets the page to 1, so callers ask getPage which page to request next.
 * Load state and tip change only the footer, and each change calls notifyDataSetChanged.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app251437.entity.AttachesEntity;
import com.pelmevex.app251437.entity.pai.UserAlbumEntity;
import com.pelmevex.app251437.util.ImageUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's album: one row per post with up to three of its pictures (a tap opens them all), then a
 * footer. Load states: 1 loading, 2 no more, 3 failed (a tap retries), 4 more to come; a tip set
 * with setTip replaces the footer text.
 */
public class AlbumListAdapter extends BaseAdapter {

    private Context context;
    private int userId;
    /**
     * Next page to request. It is 1 when empty and 2 after setData, then goes up by one with each
     * addData; for example, setData followed by two addData calls leaves it at 4.
     */
    private int page = 1;
    /**
     * Starts at 1, so the footer shows its progress bar until some other state is set.
     */
    private int loadState = 1;
    private String tip;
    private DynamicListAdapter.OnRetryListener retryListener;
    private final List<UserAlbumEntity.DataEntity> albums = new ArrayList<>();

    public AlbumListAdapter(Context context, int userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        // The extra slot is the footer and exists even with no albums: an empty list gives a count
        // of 1.
        return albums.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The footer slot has no item and returns null.
        return position < albums.size() ? albums.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 albums, positions 0 to 2 have type 0 and position 3, the footer, has type 1.
        return position < albums.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            // convertView is reused here only when it is already a footer, which follows from the
            // two view types reported above.
            View footer = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            // The progress bar shows for states 1 and 4, the no-more text for 2 and the retry text
            // for 3. Any other value hides all three.
            footer.findViewById(R.id.pro_footer).setVisibility(loadState == 1 || loadState == 4 ? View.VISIBLE : View.GONE);
            TextView noMore = (TextView) footer.findViewById(R.id.tv_footer_nomore);
            noMore.setVisibility(loadState == 2 ? View.VISIBLE : View.GONE);
            // A null tip leaves the text unchanged. Once set, the tip stays on reused footers
            // until a new tip replaces it.
            if (tip != null) {
                noMore.setText(tip);
            }
            View retry = footer.findViewById(R.id.tv_footer_again);
            retry.setVisibility(loadState == 3 ? View.VISIBLE : View.GONE);
            // Bound again on every call. With no retry listener set, a tap does nothing.
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                }
            });
            return footer;
        }
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_album_list, parent, false);
        final List<AttachesEntity> attaches = albums.get(position).getAttaches();
        // At most three pictures are shown. Slots past the list's size become INVISIBLE rather
        // than GONE, so they still take up their space in the row.
        int[] ids = {R.id.sdv_one, R.id.sdv_two, R.id.sdv_three};
        for (int i = 0; i < ids.length; i++) {
            SimpleDraweeView image = (SimpleDraweeView) row.findViewById(ids[i]);
            // A null attaches list hides all three slots.
            boolean shown = attaches != null && i < attaches.size();
            image.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
            if (shown) {
                ImageUtils2.loadImage(context, image, attaches.get(i).getUrl());
                // index is final so the viewer opens at the tapped picture. The whole attaches
                // list is passed, not just the three pictures shown.
                final int index = i;
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoSeeAndSaveActivity.class);
                        intent.putExtra(PhotoSeeAndSaveActivity.PHOTO_LIST, (Serializable) attaches);
                        intent.putExtra(PhotoSeeAndSaveActivity.POSITION, index);
                        intent.putExtra(PhotoSeeAndSaveActivity.UID, userId);
                        context.startActivity(intent);
                    }
                });
            }
        }
        return row;
    }

    public void setData(List<UserAlbumEntity.DataEntity> data) {
        albums.clear();
        albums.addAll(data);
        page = 2;
        notifyDataSetChanged();
    }

    public void addData(List<UserAlbumEntity.DataEntity> data) {
        albums.addAll(data);
        page++;
        notifyDataSetChanged();
    }

    public void clear() {
        albums.clear();
        page = 1;
        notifyDataSetChanged();
    }

    /** The page to ask for next. */
    public int getPage() {
        return page;
    }

    public void setLoadState(int loadState) {
        // Redraws the list so the footer picks up the new state; the album rows stay as they are.
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public void setTip(String tip) {
        this.tip = tip;
        notifyDataSetChanged();
    }

    /**
     * Reuses DynamicListAdapter's retry interface. Only the footer's retry text calls it, and only
     * in state 3, when that text is visible.
     */
    public void setOnRetryListener(DynamicListAdapter.OnRetryListener listener) {
        this.retryListener = listener;
    }
}
