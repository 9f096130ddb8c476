/*
 * Builds the comment area as a chain of sub-adapters in the inherited adapters list, with one
 * FooterAdapter that always stays last. addData and addReply insert titles and comments just
 * before it, and cleanDataWithNotify cuts the list back to it. Each change ends with setAdapters
 * so the view picks up the new chain. The footer's look comes from the outer adapter's footer
 * state, read on every bind, and its taps go back through onFooterClicked.
 */
package com.pelmevex.app251437.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowTitleModelEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleItemEntity;
import com.pelmevex.app251437.wedgit.video.VideoCommentAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import java.util.List;

/**
 * List under the paid video: section titles (module type 999999, data an InfoFlowTitleModelEntity)
 * and comment rows (the other modules, data a reply), then one footer row whose state the screen
 * sets: 1103 loading, 1104 more, 1105 no more, 1106 failed (tap retries), 1107 hidden, 1108 no
 * comments yet (tap to comment), 1109 tap to reload from the first page.
 */
public class PayContentVideoDetailAdapter extends BaseQfDelegateAdapter {
    public static final int TYPE_TITLE = 999999;

    /**
     * Kept so scrollToComment can move the list; the same manager is also handed to the base
     * class.
     */
    private final VirtualLayoutManager layoutManager;
    /**
     * One footer for the life of the adapter, put back after every clear so it is always the last
     * entry.
     */
    private final FooterAdapter footer = new FooterAdapter();

    public PayContentVideoDetailAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager, String videoId) {
        super(context, viewPool, layoutManager);
        this.layoutManager = layoutManager;
        // Adding the footer here means adapters is never empty, which the size() - 1 insert index
        // below relies on.
        addAdapter(footer);
    }

    public void addData(List<ModuleItemEntity> items) {
        if (items == null) {
            return;
        }
        for (ModuleItemEntity item : items) {
            if (item.getType() == TYPE_TITLE) {
                Object data = item.getData();
                // Title data may arrive already typed or as raw data to convert; if the conversion
                // gives null, the title is dropped.
                InfoFlowTitleModelEntity title = data instanceof InfoFlowTitleModelEntity
                        ? (InfoFlowTitleModelEntity) data : getInfoFlowEntity(data, InfoFlowTitleModelEntity.class);
                if (title != null) {
                    // Inserting at size() - 1 keeps the footer last. For example, from [footer] a
                    // title goes to index 0, giving [title, footer], and a following comment goes
                    // to index 1, giving [title, comment, footer].
                    adapters.add(adapters.size() - 1, new TitleAdapter(mContext, title.title));
                }
            } else {
                // Every other module type is read as a reply; addComment drops it if the
                // conversion gives null.
                addComment(getInfoFlowEntity(item.getData(), PaiReplyEntity.class));
            }
        }
        setAdapters(adapters);
    }

    /** A comment just posted to the video goes to the end of the list. */
    public void addReply(PaiReplyCallBackEntity.Reply reply) {
        if (reply != null) {
            addComment(reply.getData());
            setAdapters(adapters);
        }
    }

    private void addComment(PaiReplyEntity reply) {
        // A reply is kept if it has an id other than 0 or any content; one with id 0 and null
        // content is skipped.
        if (reply != null && (reply.getId() != 0 || reply.getContent() != null)) {
            adapters.add(adapters.size() - 1, new VideoCommentAdapter(mContext, reply));
        }
    }

    /** Empties the list, keeping the footer. */
    public void cleanDataWithNotify() {
        // Clearing removes the footer too, so it is added back at once.
        adapters.clear();
        adapters.add(footer);
        setAdapters(adapters);
    }

    /** Brings the first section title (the comments) to the top of the screen. */
    public void scrollToComment() {
        // Finds the first TitleAdapter in the chain; a negative result means no title is shown
        // yet, and nothing scrolls. An offset of 0 puts that row at the top edge.
        int position = findAdapterPositionByType(TitleAdapter.class);
        if (position >= 0) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    static class TitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        private final String title;

        TitleAdapter(Context context, String title) {
            this.context = context;
            this.title = title;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new g();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(context);
            // Converts 12 dp into pixels: at density 2.0 the sides and top get 24 px and the
            // bottom gets 12 px.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad / 2);
            view.setTextSize(15);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(title);
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    /**
     * Not static, because it reads getFooterState and calls onFooterClicked and mContext of the
     * outer adapter.
     */
    class FooterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new g();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int state = getFooterState();
            View itemView = holder.itemView;
            // At most one part of the footer shows. 1103 shows the progress bar, 1104 load more
            // and 1105 no more. 1106, 1108 and 1109 show the tap-again text, while 1107 and any
            // other value leave all of them hidden.
            itemView.findViewById(R.id.pro_footer).setVisibility(state == 1103 ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.tv_footer_loadmore).setVisibility(state == 1104 ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.tv_footer_nomore).setVisibility(state == 1105 ? View.VISIBLE : View.GONE);
            TextView again = itemView.findViewById(R.id.tv_footer_again);
            again.setVisibility(state == 1106 || state == 1108 || state == 1109 ? View.VISIBLE : View.GONE);
            // 1108 gets the prompt to comment; 1106 and 1109 share the retry text.
            again.setText(state == 1108 ? "还没有评论，点击发表评论" : "加载失败，点击重试");
            // The click is wired on every bind whatever the state; what a tap does is left to
            // onFooterClicked.
            again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFooterClicked();
                }
            });
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
