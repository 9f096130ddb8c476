/*
 * Fills the right column of the board picker with the boards of the selected forum, plus, when
 * showExtra is 1, a last row whose button posts message 2 to the handler to fetch more boards. A
 * tap on a board passes its fid, name and default order to the OnForumClickListener. Each inflated
 * load-more button is remembered so the owner can change its state through applyToButtons, for
 * example while a page is loading.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.ResultAllForumEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.pelmevex.app251437.util.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The right column of the board picker used when publishing: the boards of the selected forum; a
 * tap picks the board (its default order tells whether a category must be chosen next), and with
 * showextra 1 a last row loads more boards (message 2 to the handler).
 */
public class SubForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FORUM = 0, TYPE_MORE = 1;

    private Context context;
    private Handler handler;
    /**
     * Only the value 1 adds the load-more row; it starts at 0, so the row stays hidden until
     * setShowExtra(1) is called.
     */
    private int showExtra;
    private OnForumClickListener listener;
    private final List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> items = new ArrayList<>();
    /**
     * Filled in onCreateViewHolder each time a load-more row is inflated, so applyToButtons can
     * reach those buttons outside binding.
     */
    private final List<Button> loadMoreButtons = new ArrayList<>();

    public SubForumAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // With 6 boards and showExtra 1 there are 7 rows; with any other value there are 6.
        return items.size() + (showExtra == 1 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the last board is the load-more row.
        return position < items.size() ? TYPE_FORUM : TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(viewType == TYPE_FORUM ? R.layout.item_child_forum : R.layout.item_load_more_forum, parent, false);
        if (viewType == TYPE_MORE) {
            loadMoreButtons.add((Button) view.findViewById(R.id.btn_load_more_forum));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_MORE) {
            view.findViewById(R.id.btn_load_more_forum).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Message 2 asks the owner to load more boards.
                    handler.sendEmptyMessage(2);
                }
            });
            return;
        }
        final ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity forum = items.get(position);
        ImageUtils2.loadImage(context, (SimpleDraweeView) view.findViewById(R.id.img_forum), "" + forum.getLogo());
        ((TextView) view.findViewById(R.id.child_forum_title)).setText(forum.getName());
        ((TextView) view.findViewById(R.id.tv_forum_num)).setText(forum.getFavors());
        // The follow button is always hidden in this picker.
        view.findViewById(R.id.img_btn_follow).setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The board's default order is passed as the type, and the category argument
                    // is always null from here.
                    listener.onForumClick(forum.getFid(), forum.getName(), forum.getDefault_order(), null);
                }
            }
        });
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addData(List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> forums) {
        if (forums != null) {
            items.addAll(forums);
        }
        notifyDataSetChanged();
    }

    public void setShowExtra(int showExtra) {
        this.showExtra = showExtra;
        notifyDataSetChanged();
    }

    /** Applies a state (e.g. enabled while no page is loading) to the load-more buttons. */
    public void applyToButtons(OnButtonStateListener stateListener) {
        // Each remembered button gets the same state, one after another.
        for (Button button : loadMoreButtons) {
            stateListener.applyToButton(button);
        }
    }

    public void setOnForumClickListener(OnForumClickListener listener) {
        this.listener = listener;
    }

    public interface OnForumClickListener {
        void onForumClick(String fid, String name, int type, ThemeTypeEntity themeType);
    }

    public interface OnButtonStateListener {
        void applyToButton(Button button);
    }
}
