/*
 * Shows a list of columns as name cells with a delete icon and switches between two modes. In
 * normal mode a tap reports the row position to a click listener. Long-pressing any name turns on
 * edit mode, a single adapter-wide flag. Edit mode rebinds every row, posts a bus message, shows
 * delete icons on entries whose is_top is not 1, and passes holders to the drag list. A delete tap
 * is only reported to a listener; removeItem does the removal. The selected position only sets
 * text colour and is read at bind time, so a new value shows only after a rebind.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.column.ColumnEditEntity;
import com.pelmevex.app251437.model.BusMessage;
import com.pelmevex.app251437.wedgit.AutoResizeTextView;
import com.wangjing.recyclerview_drag.DragRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ColumnEditAdapter extends RecyclerView.Adapter {
    private List<ColumnEditEntity> columnList = null;

    private boolean editMode = false;
    /**
     * Compared with each bound position to pick the highlight colour; it defaults to 0, so the
     * first row starts highlighted.
     */
    private int selectedPosition;
    private Context context;
    private OnColumnDeleteListener deleteListener;
    private OnColumnClickListener clickListener;
    private DragRecyclerView dragRecyclerView;

    public ColumnEditAdapter(Context context,
                             List<ColumnEditEntity> columnList, DragRecyclerView dragRecyclerView) {
        this.context = context;
        this.columnList = new ArrayList<>();
        this.dragRecyclerView = dragRecyclerView;
        // The caller's list is kept by reference, not copied, so removeItem and addItem change
        // that same list; a null list becomes an empty one.
        if (columnList != null) {
            this.columnList = columnList;
        } else {
            this.columnList = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ColumnEditViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_home_pw, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding, such as an index outside the list, is printed, and the row
        // stays as far as binding got.
        try {
            final ColumnEditViewHolder editHolder = (ColumnEditViewHolder) holder;
            final ColumnEditEntity entity = columnList.get(position);
            if (entity.getIs_top() == 1) {
                if (selectedPosition == position) {
                    editHolder.nameText.setTextColor(context.getResources().
                            getColor(R.color.color_vice));
                } else {
                    editHolder.nameText.setTextColor(context.getResources().
                            getColor(R.color.color_cccccc));
                }
                editHolder.nameText.setBackgroundResource(0);
                editHolder.deleteIcon.setVisibility(View.GONE);
            }
            // This choice overrides the is_top colour set just above; only the edit-mode branch
            // below changes it again, greying entries with is_top 1.
            if (selectedPosition == position) {
                editHolder.nameText.setTextColor(context.getResources().
                        getColor(R.color.color_vice));
            } else {
                editHolder.nameText.setTextColor(context.getResources().
                        getColor(R.color.color_666666));
            }
            editHolder.nameText.setText(entity.getCol_name());
            // Returning true consumes the long press so no click follows; notifyDataSetChanged
            // rebinds every row so all of them take the edit-mode branch.
            editHolder.nameText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    editMode = true;
                    notifyDataSetChanged();
                    MyApplication.getBus().post(new BusMessage("LONG", "FINISH"));
                    return true;
                }
            });
            editHolder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the adapter-wide timer, so taps on different rows less than a second
                    // apart also count as rapid.
                    if (isRapidClick()) {
                        return;
                    }
                    if (!editMode) {
                        // Uses the position captured at this bind; removeItem rebinds every row,
                        // so the value stays current after a deletion.
                        clickListener.onColumnClick(position);
                    }
                }
            });
            // Every bind sets the icon visibility again, because holders are recycled between rows
            // and modes.
            if (editMode) {
                dragRecyclerView.e(holder);
                if (entity.getIs_top() == 1) {
                    editHolder.deleteIcon.setVisibility(View.GONE);
                    editHolder.nameText.setTextColor(context.getResources().
                            getColor(R.color.color_cccccc));
                } else {
                    editHolder.deleteIcon.setVisibility(View.VISIBLE);
                }
                editHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteListener != null) {
                            // The holder's layout position is read at tap time, not the captured
                            // position, so the index matches the row's current place.
                            deleteListener.onColumnDelete(holder.getLayoutPosition());
                        }
                    }
                });
                editHolder.nameText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (isEditMode()) {
                                    dragRecyclerView.e(editHolder);
                                }
                                break;
                            default:
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the click and long-click
                        // listeners still receive it.
                        return false;
                    }
                });
            } else {
                // Hides an icon a recycled holder may still show from edit mode.
                editHolder.deleteIcon.setVisibility(View.GONE);
                if (entity.getIs_top() == 1) {
                    if (selectedPosition == position) {
                        editHolder.nameText.setTextColor(context.getResources().
                                getColor(R.color.color_vice));
                    } else {
                        editHolder.nameText.setTextColor(context.getResources().
                                getColor(R.color.color_666666));
                    }
                    editHolder.deleteIcon.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 防止快速点击(连续点击屏蔽1秒)
     */
    public boolean isRapidClick() {
        // Every call stores the current time, even one that returns true. If a tap passes at 5000
        // ms, taps at 5800 and 6600 are both blocked, because each gap is 800.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        lastClickTime = currentTime;
        if (timeD <= 1000l) {
            return true;
        }
        return false;
    }
    /**
     * Starts at 0, so the first click's gap is far above 1000 ms and it passes.
     */
    long lastClickTime = 0;

    public void removeItem(int position) {
        columnList.remove(position);
        notifyItemRemoved(position);
        // Rebinds all remaining rows so the positions captured in their click listeners and
        // selection checks shift down with the list.
        notifyItemRangeChanged(0, columnList.size());
    }

    /**
     * 更新选中位置
     */
    public void setSelectedPosition(int position) {
        // Only stores the value; rows restyle on their next bind, so the caller has to trigger a
        // rebind.
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return columnList.size();
    }

    public void addItem(ColumnEditEntity entity) {
        if (columnList == null) {
            columnList = new ArrayList<>();
        }
        columnList.add(entity);
        notifyItemInserted(columnList.size());
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        // Like setSelectedPosition, this does not notify; rows change mode only when they are
        // rebound.
        this.editMode = editMode;
    }

    public void setOnColumnDeleteListener(OnColumnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setOnColumnClickListener(OnColumnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 编辑ViewHolder
     */
    static class ColumnEditViewHolder extends RecyclerView.ViewHolder {
        private AutoResizeTextView nameText;
        private ImageView deleteIcon;

        /**
         * Reads the name text and delete icon from the item_home_pw layout inflated in
         * onCreateViewHolder.
         */
        public ColumnEditViewHolder(View view) {
            super(view);
            nameText = (AutoResizeTextView) view.findViewById(R.id.tv_name);
            deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

    /**
     * 删除按钮点击事件的监听器
     */
    public interface OnColumnDeleteListener {
        /**
         * Receives the row's layout position at the time of the tap; removing the row is left to
         * the implementer.
         */
        void onColumnDelete(int position);
    }

    public interface OnColumnClickListener {
        void onColumnClick(int position);
    }
}
