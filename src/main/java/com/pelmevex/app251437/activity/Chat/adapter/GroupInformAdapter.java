/*
 * Lists group notifications in a RecyclerView: view type 0 for each notification and type 1 for a
 * single footer row at index items.size(). setData replaces the list and turns the footer back on,
 * addData appends a page, and setLoadMoreEnabled(false) removes the footer once the caller knows
 * no pages remain. Binding fills cover, name, text and time, and a tap on a row hands its
 * GroupInformData to the registered listener.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.chat.GroupInformData;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group notifications; while more pages may come, a loading row follows the last one.
 */
public class GroupInformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<GroupInformData> items = new ArrayList<>();
    /**
     * Starts true, so the footer appears as soon as there are items; only setData and
     * setLoadMoreEnabled change it, and addData leaves it as it is.
     */
    private boolean loadMoreEnabled = true;
    private OnItemClickListener onItemClickListener;

    public GroupInformAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(GroupInformData data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<GroupInformData> data) {
        items.clear();
        items.addAll(data);
        loadMoreEnabled = true;
        notifyDataSetChanged();
    }

    public void addData(List<GroupInformData> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to items.size() is the footer: with 5 items, position 5 is type
        // 1 and positions 0 to 4 are notifications.
        return position == items.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The footer is counted only when loading is enabled and the list has items, so an empty
        // list shows no footer: 0 items gives 0, while 3 items with loading on gives 4.
        return items.size() + (loadMoreEnabled && items.size() > 0 ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_footer, parent, false)) {
            };
        }
        return new InformViewHolder(inflater.inflate(R.layout.item_group_inform, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind.
        if (!(holder instanceof InformViewHolder)) {
            return;
        }
        InformViewHolder informHolder = (InformViewHolder) holder;
        final GroupInformData data = items.get(position);
        // A notification without a group leaves the cover and name views as they are.
        if (data.getGroup() != null) {
            // The empty-string prefix turns a null cover into the text "null" rather than passing
            // null on.
            ImageUtils2.loadImage(context, informHolder.coverImage, "" + data.getGroup().getCover());
            informHolder.nameText.setText(data.getGroup().getName());
        }
        informHolder.contentText.setText(data.getText());
        informHolder.timeText.setText(data.getTime());
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives taps.
        informHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
            }
        });
    }

    static class InformViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView coverImage;
        TextView nameText;
        TextView contentText;
        TextView timeText;

        InformViewHolder(View view) {
            super(view);
            coverImage = (SimpleDraweeView) view.findViewById(R.id.sdv_cover);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            timeText = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
