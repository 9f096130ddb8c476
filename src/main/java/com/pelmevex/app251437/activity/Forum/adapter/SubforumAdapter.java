/*
 * Lists sub-forums followed by one trailing load-more row, and handles collecting and navigation
 * for each sub-forum. Rows report back through the Handler: what 1, with arg1 as position and arg2
 * as the new favor state, after a successful collect change, and what 2 when load-more is tapped.
 * Collecting sends the request at once, while uncollecting first asks through ConfirmDialog2.
 * setLoadState controls the trailing row: 1 shows it and 0 hides it.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.ForumListActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.forum.ResultAllForumEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目列表适配器
 */
public class SubforumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty in the constructor and never replaced; getItemCount adds one to its size for
     * the trailing row.
     */
    private List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> subforums;
    private LayoutInflater inflater;
    private ProgressDialog progressDialog;
    private ThreadApi<SimpleReplyEntity> favorApi;

    private Context context;
    /**
     * Receives the what 1 and what 2 messages, so it must be non-null for both paths.
     */
    private Handler handler;

    public SubforumAdapter(Context context,Handler handler) {
        this.context = context;
        this.handler = handler;
        subforums = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        favorApi = new ThreadApi<>();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a sub-forum row and type 1 the trailing load-more row.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_child_forum, parent, false);
            holder = new SubforumHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_load_more_forum, parent, false);
            holder = new LoadMoreHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, leaving that row as it was.
        try {
            if (holder instanceof SubforumHolder) {
                final SubforumHolder subHolder = (SubforumHolder) holder;
                //取出board
                final ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity subforum = subforums.get(position);
                // Appending "" turns a null logo into the string "null" before parsing.
                subHolder.logo.setImageURI(Uri.parse(subforum.getLogo()+""));
                subHolder.title.setText(subforum.getName()+"");
                subHolder.favorCount.setText(subforum.getFavors()+"");
                // Logged-out users always see the uncollected icon, whatever isfavor holds.
                if (UserManager.getInstance().isLoggedIn()) {
                    if (subforum.getIsfavor() == 1) {
                        subHolder.favorButton.setBackgroundResource(R.mipmap.icon_plat_has_collected);
                    } else {
                        subHolder.favorButton.setBackgroundResource(R.drawable.selector_plat_collect);
                    }
                } else {
                    subHolder.favorButton.setBackgroundResource(R.drawable.selector_plat_collect);
                }

                //设置关注按钮
                subHolder.favorButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        //先判断用户是否已经登录
                        if (!UserManager.getInstance().isLoggedIn()) {
                            //提示用户登录
                            Intent intent = new Intent(context,LoginActivity.class);
                            context.startActivity(intent);
                            return;
                        }
                        // isfavor 1 asks for confirmation and then requests 0; isfavor 0 requests
                        // 1 at once; other values do nothing.
                        if (subforum.getIsfavor() == 1) {
                            //如果已经关注
                            showUnfavorDialog(position, 0, subHolder);
                        } else if (subforum.getIsfavor() == 0) {
                            //发起关注请求
                            requestFavor(position, 1, subHolder);
                        }
                    }
                });

                //整体点击，未被跳转处理时进入子版块列表
                subHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ScreenUtil.openLink decides from is_skip and url; only when it returns
                        // false does the list screen open with fid, name, this row's index and
                        // default order.
                        String fid = subforum.getFid();
                        String name = subforum.getName();
                        int is_skip = subforum.getIs_skip();
                        String url = subforum.getUrl();
                        if (!ScreenUtil.openLink(context, is_skip, url)) {
                            Intent intent = new Intent(context, ForumListActivity.class);
                            intent.putExtra("fid", fid);
                            intent.putExtra("FNAME",name);
                            //发起来自全部板块
                            intent.putExtra("from_source_by_allplat",true);
                            // The position captured at bind time is passed, not a fresh lookup.
                            intent.putExtra("f_child_plat_index",position);
                            intent.putExtra("f_default_order",subforum.getDefault_order());
                            context.startActivity(intent);
                        }
                    }
                });

            } else if (holder instanceof LoadMoreHolder) {
                final LoadMoreHolder loadHolder = (LoadMoreHolder) holder;
                //加载更多
                if (loadState == 1) {
                    loadHolder.container.setVisibility(View.VISIBLE);
                    loadHolder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //通知加载数据
                            Message message = new Message();
                            // Each tap sends what 2 to the Handler and then also calls the
                            // listener when one is set.
                            message.what = 2;
                            handler.sendMessage(message);
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMoreClick(loadHolder.loadMoreButton);
                            }
                        }
                    });
                } else if (loadState == 0) {
                    loadHolder.container.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 hides and 1 shows the trailing row; setLoadState rebinds everything to apply it.
     */
    private int loadState = 0;

    public void setLoadState(int s) {
        loadState = s;
        notifyDataSetChanged();
    }

    /**
     * 子板块view holder
     */
    public class SubforumHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as ViewHolder's public itemView field and hides that field inside
         * this class.
         */
        View itemView;
        SimpleDraweeView logo;
        TextView title;
        ImageButton favorButton;
        TextView favorCount;

        public SubforumHolder(View view) {
            super(view);
            itemView = view;
            logo = (SimpleDraweeView) view.findViewById(R.id.img_forum);
            title = (TextView) view.findViewById(R.id.child_forum_title);
            favorCount = (TextView) view.findViewById(R.id.tv_forum_num);
            favorButton = (ImageButton) view.findViewById(R.id.img_btn_follow);
        }

    }

    public class LoadMoreHolder extends RecyclerView.ViewHolder {
        View container;
        Button loadMoreButton;

        public LoadMoreHolder(View view) {
            super(view);
            container = view;
            loadMoreButton = (Button) view.findViewById(R.id.btn_load_more_forum);
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the trailing row, so an empty list still yields one item.
        return subforums.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //如果是最后一个
        if (position + 1 == getItemCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    public void addSubforums(List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> list) {
        // A full refresh, because appending moves the trailing row's position.
        subforums.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Lets outside code set one row's favor state; position must be a sub-forum index, not the
     * trailing row.
     */
    public void updateFavor(int position,int favor) {
        subforums.get(position).setIsfavor(favor);
        notifyItemChanged(position);
    }

    private void showUnfavorDialog(final int position, final int favor, final SubforumHolder holder) {
        final ConfirmDialog2 dialog = new ConfirmDialog2(context, R.style.DialogTheme);
        dialog.showInfo("是否取消关注", "确定", "取消");
        // Cancel only closes the dialog; confirm sends the request with the given favor value and
        // then closes it.
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                requestFavor(position,favor,holder);
                dialog.cancel();
            }
        });
    }

    private void requestFavor(final int position, final int isFavor, final SubforumHolder holder) {
        if (isFavor == 1) {
            // isFavor 1 means collect; any other value is shown as uncollect.
            progressDialog.setMessage("正在收藏...");
        } else {
            progressDialog.setMessage("正在取消收藏...");
        }

        String fid = subforums.get(position).getFid();
        favorApi.updateForumCollect(fid, isFavor, new ApiCallback<SimpleReplyEntity>() {

            @Override
            public void onSuccess(SimpleReplyEntity o) {
                onFavorSuccess((SimpleReplyEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                // The button stays disabled until onAfter enables it again, so this row cannot
                // start a second request meanwhile.
                super.onBefore(request);
                //显示用户的loading
                progressDialog.show();
                //禁用用户按钮
                holder.favorButton.setEnabled(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progressDialog.dismiss();
                //恢复按钮可点击
                holder.favorButton.setEnabled(true);
            }

            public void onFavorSuccess(SimpleReplyEntity simpleReplyEntity) {
                super.onSuccess(simpleReplyEntity);
                // On ret 0 the entity gets isFavor, the row is rebound and the Handler is told;
                // e.g. uncollecting row 2 sends arg1 2 and arg2 0.
                if (simpleReplyEntity.getRet() == 0) {
                    subforums.get(position).setIsfavor(isFavor);
                    notifyItemChanged(position);
                    //通知收藏状态已变化
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = position;
                    message.arg2 = isFavor;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 加载更多点击监听
     */
    private OnLoadMoreListener loadMoreListener;

    /**
     * Optional; with no listener set, a load-more tap only sends the Handler message.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        //定义加载更多点击后的操作
        void onLoadMoreClick(Button view);
    }

    /**
     * A full refresh leaves only the trailing row.
     */
    public void clearSubforums() {
        subforums.clear();
        notifyDataSetChanged();
    }

}
