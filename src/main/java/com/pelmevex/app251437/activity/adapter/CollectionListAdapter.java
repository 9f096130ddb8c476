/*
 * Shows saved collection entries as a RecyclerView list that always ends in one footer row for
 * paging status. Rows below entities.size() use the item layout and bind title, author and read
 * count; a click opens a post screen or a detail screen, chosen by the entry's source. The footer
 * shows one of four views, picked by footerState, which the caller sets through setFooterState().
 * Its retry text sends message 1 to the Handler passed in. deleteItem() sends a delete request for
 * an entry, shows a spinner dialog while it runs, and removes the row only when the reply's ret is
 * 0.
 */
package com.pelmevex.app251437.activity.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.api.CollectionApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.collection.CollectionEntity;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    List<CollectionEntity.DataEntity> entities;
    Context context;
    /**
     * Only the values 10 to 13 are handled in onBindViewHolder. With the starting value 1, or any
     * other value, the footer views keep whatever visibility the layout or an earlier bind gave
     * them.
     */
    private int footerState = 1;
    /**
     * One dialog is built in the constructor and reused for every delete, so the context must be
     * one that can show dialogs.
     */
    ProgressDialog progressDialog;
    CollectionApi<SimpleReplyEntity> replyRequest;
    /**
     * Owned by the caller; the adapter only sends it message 1 when the footer's retry view is
     * tapped.
     */
    Handler handler;

    public CollectionListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        entities = new ArrayList<>();
        replyRequest = new CollectionApi<>();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still has one row: with 3 entities the
        // count is 4, and position 3 is the footer.
        return entities.size() + 1;

    }

    /**
     * Does not notify the RecyclerView; the caller must call a notify method or setFooterState()
     * afterwards.
     */
    public void clearEntities() {
        entities.clear();
    }

    @Override
    public int getItemViewType(int position) {

        // Type 0 is an entry row and type 1 the footer; with 3 entities, positions 0 to 2 give 0
        // and position 3 gives 1.
        return position < entities.size() ? 0 : 1;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyDataSetChanged();
    }


    //列表项
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation and holder creation are split across two methods, and both switch on the same
        // viewType values, so both must be changed together.
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }

    public View onCreateContentView(ViewGroup parent, int viewType) {

        View view = null;
        switch (viewType) {
            case 0: {
                view = inflater.inflate(R.layout.item_collectionactivity_adapter, parent, false);
                break;
            }
            case 1: {
                view = inflater.inflate(R.layout.item_footer, parent, false);
                break;
            }
            // Unknown types fall back to the item layout, which matches the ViewHolder fallback in
            // onCompatCreateViewHolder.
            default: {
                view = inflater.inflate(R.layout.item_collectionactivity_adapter, parent, false);
                break;
            }
        }

        return view;
    }

    public RecyclerView.ViewHolder onCompatCreateViewHolder(View itemView, int viewType) {

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0: {
                holder = new ViewHolder(itemView);
                break;
            }
            case 1: {
                holder = new FooterViewHolder(itemView);
                break;
            }
            default: {
                holder = new ViewHolder(itemView);
                break;
            }
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder itemHolder = (ViewHolder) holder;
            // The position check guards the item holder in case it is bound at a position that has
            // no entity.
            if (position < entities.size()) {
                final CollectionEntity.DataEntity entity = entities.get(position);
                itemHolder.tvReadNum.setText(entity.getHits());
                itemHolder.tvTitle.setText(SpannableLinkHelper.linkifyTopicText(context, true, itemHolder.tvTitle, entity.getSubject(), entity.getTags()));
                // The listener captures this entity, so a recycled holder gets a new listener on
                // every bind and never opens a stale entry.
                itemHolder.all_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Source 0 opens PostActivity with the tid under the key "tid"; source 1
                        // opens PaiDetailActivity with the same tid under the key "id". Any other
                        // source does nothing on click.
                        switch (entity.getSource()) {
                            case 0: {
                                Bundle bundle = new Bundle();
                                bundle.putString("tid", "" + entity.getTid());
                                Intent intent = new Intent(context, PostActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                break;
                            }
                            case 1: {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", "" + entity.getTid());
                                Intent intent = new Intent(context, PaiDetailActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                break;
                            }
                        }
                    }
                });
                itemHolder.tvUsername.setText(entity.getAuthor());
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Exactly one of the load-more, progress, no-more and retry views is made visible for
            // each handled state. tvFooterLoadAll and llFooter are not changed here.
            switch (footerState) {
                case 10:
                    footerHolder.tvFooterLoadmore.setVisibility(View.VISIBLE);
                    footerHolder.proFooter.setVisibility(View.GONE);
                    footerHolder.tvFooterAgain.setVisibility(View.GONE);
                    footerHolder.tvFooterNomore.setVisibility(View.GONE);
                    break;
                case 11:
                    footerHolder.proFooter.setVisibility(View.VISIBLE);
                    footerHolder.tvFooterAgain.setVisibility(View.GONE);
                    footerHolder.tvFooterNomore.setVisibility(View.GONE);
                    footerHolder.tvFooterLoadmore.setVisibility(View.GONE);
                    break;
                case 12:
                    footerHolder.proFooter.setVisibility(View.GONE);
                    footerHolder.tvFooterAgain.setVisibility(View.GONE);
                    footerHolder.tvFooterNomore.setVisibility(View.VISIBLE);
                    footerHolder.tvFooterLoadmore.setVisibility(View.GONE);
                    break;
                case 13:
                    footerHolder.proFooter.setVisibility(View.GONE);
                    footerHolder.tvFooterAgain.setVisibility(View.VISIBLE);
                    footerHolder.tvFooterNomore.setVisibility(View.GONE);
                    footerHolder.tvFooterLoadmore.setVisibility(View.GONE);
                    break;
            }

            // The listener is set on every footer bind, whatever the state, but the retry view is
            // visible only in state 13.
            footerHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1);
                }
            });
        }

    }

    /**
     * position is 1-based: position 1 inserts at index 0, the front of the list. position - 1 must
     * lie between 0 and entities.size(), or addAll throws. An empty data list changes nothing and
     * triggers no redraw.
     */
    public void addEntities(List<CollectionEntity.DataEntity> data, int position) {
        if (data.size() > 0) {
            entities.addAll(position - 1, data);
            notifyDataSetChanged();
        }
    }

    /**
     * The whole list is redrawn, rather than one removed row, so the footer and every later row
     * rebind with their new positions.
     */
    public void removeEntity(int position) {
        entities.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Sends the tid and source of the entry at position. The row is removed only on success, using
     * the position captured when the call was made, so the list must not shift while the request
     * runs.
     */
    public void deleteItem(final int position) {
        replyRequest.listThreadSource(entities.get(position).getTid(), entities.get(position).getSource(), new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity replyEntity) {
                super.onSuccess(replyEntity);
                // A reply with a non-zero ret keeps the row and only dismisses the dialog.
                if (replyEntity.getRet() == 0) {
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    removeEntity(position);
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                super.onBefore(request);
                progressDialog.setMessage("正在删除");
                progressDialog.show();


            }

            @Override
            public void onAfter() {
                super.onAfter();
            }


            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int id) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.all_container)
        AutoLinearLayout all_container;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.divider)
        View divider;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Not static, unlike ViewHolder, so every footer holder keeps a reference to its adapter.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_footer)
        ProgressBar proFooter;
        @BindView(R.id.tv_footer_nomore)
        TextView tvFooterNomore;
        @BindView(R.id.tv_footer_again)
        TextView tvFooterAgain;
        @BindView(R.id.tv_footer_loadmore)
        TextView tvFooterLoadmore;
        @BindView(R.id.tv_footer_load_all)
        TextView tvFooterLoadAll;
        @BindView(R.id.ll_footer)
        LinearLayout llFooter;


        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
