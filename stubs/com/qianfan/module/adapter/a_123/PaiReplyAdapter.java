// Stand-in for the maker's module library (com.qianfan.module): the module listing the replies of a moment.
package com.qianfan.module.adapter.a_123;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import java.util.ArrayList;
import java.util.List;

public class PaiReplyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<PaiReplyEntity> replies = new ArrayList<>();

    public PaiReplyAdapter(Context context) {
        this.context = context;
    }

    public void addReply(PaiReplyEntity reply) {
        replies.add(0, reply);
        notifyItemInserted(0);
    }

    public List<PaiReplyEntity> getReplies() {
        return replies;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new g();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaiReplyEntity reply = replies.get(position);
        String name = reply.getUser() == null ? "" : reply.getUser().getUsername() + "：";
        ((TextView) holder.itemView).setText(name + reply.getContent());
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }
}
