/*
 * Lists search-history keywords followed by one footer row, so the item count is always the size
 * of the list plus one. Positions before the last use view type 110 and show a keyword with delete
 * and select handlers; the last position uses type 120 and shows either an empty-history message
 * or a clear-all action. addHistory inserts at the top and skips keywords that are already
 * present. The removal and clear methods call an activeandroid query chain and then update the
 * shared list and notify the RecyclerView. Keyword taps are forwarded to the
 * OnKeywordClickListener set through setListener.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.SearchHistoryItemEntity;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Supplied by the caller and mutated in place by add, remove and clear.
     */
    private List<SearchHistoryItemEntity> items;

    private OnKeywordClickListener listener;

    public SearchHistoryAdapter(Context context, List<SearchHistoryItemEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 110 or 120; getItemViewType only returns those
        // two values.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 110:
                holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_history, null));
                break;
            case 120:
                holder=new FootHolder(LayoutInflater.from(context).inflate(R.layout.search_history_foot, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tx_keyword.setText(items.get(position).getKeyword());
            // Both listeners hold the entity rather than the position, so they act on the right
            // item after earlier rows are removed.
            myViewHolder.btn_del.setOnClickListener(new DeleteClickListener(items.get(position)));
            myViewHolder.container.setOnClickListener(new ContainerClickListener(items.get(position)));
        }
        else if(holder instanceof FootHolder){
            FootHolder footHolder=(FootHolder)holder;
            // A count of 1 means the list is empty and only the footer remains.
            if(getItemCount()<=1){
                footHolder.tx_foot.setText("暂时没有搜索历史");
            }else{
                footHolder.tx_foot.setText("清除搜索记录");
                footHolder.tx_foot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearHistory();
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 items the count is 4, so positions 0 to 2 are type 110 and position
        // 3 is type 120.
        if(position<getItemCount()-1){
            return 110;
        }
        else {
            return 120;
        }
    }

    @Override
    public int getItemCount() {
        return items.size()+1;
    }

    public void addHistory(SearchHistoryItemEntity entity) {
        // Keywords are compared with equals across the whole list, and a match skips the insert.
        boolean flag = false;
        for (SearchHistoryItemEntity item : items) {
            if (item.getKeyword().equals(entity.getKeyword())) {
                flag = true;
            }
        }
        if (!flag) {
            items.add(0, entity);
            this.notifyItemInserted(0);
            // A count of 2 means this was the first item, so a full refresh switches the footer
            // from the empty message to the clear action.
            if (getItemCount() == 2) {
                notifyDataSetChanged();
            }
        }

    }

    public void removeHistory(SearchHistoryItemEntity entity) {
        new com.activeandroid.query.a().a(SearchHistoryItemEntity.class).a("keyword=?", entity.getKeyword()).b();
        // The index is taken before removal so that the removal notification targets the right
        // row.
        int pos = items.indexOf(entity);
        items.remove(entity);
        notifyItemRemoved(pos);
        // Only the footer is left: refresh it so it shows the empty text
        if(getItemCount()==1){
            notifyDataSetChanged();
        }
    }

    public void removeHistoryAt(int pos) {
        // Does the same as removeHistory but looks the keyword up by position.
        new com.activeandroid.query.a().a(SearchHistoryItemEntity.class).a("keyword=?", items.get(pos).getKeyword()).b();
        items.remove(items.get(pos));
        notifyItemRemoved(pos);
        if(getItemCount()==1){
            notifyDataSetChanged();
        }
    }

    public void clearHistory() {
        items.clear();
        // After the clear, the full refresh rebinds the footer with the empty message.
        notifyDataSetChanged();
        new com.activeandroid.query.a().a(SearchHistoryItemEntity.class).b();
    }


    public void setListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    public interface OnKeywordClickListener {
        public void onKeywordClick(SearchHistoryItemEntity entity);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_history_tx)
        TextView tx_keyword;

        @BindView(R.id.search_history_img_del)
        ImageView btn_del;

        @BindView(R.id.container)
        RelativeLayout container;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    class FootHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.search_history_tx_foot)
        TextView tx_foot;

        public FootHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    class DeleteClickListener implements View.OnClickListener {
        SearchHistoryItemEntity entity;

        public DeleteClickListener(SearchHistoryItemEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            removeHistory(entity);
        }
    }

    class ContainerClickListener implements View.OnClickListener {
        SearchHistoryItemEntity entity;

        public ContainerClickListener(SearchHistoryItemEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // setListener must be called before any row is tapped.
            listener.onKeywordClick(entity);
        }
    }
}
