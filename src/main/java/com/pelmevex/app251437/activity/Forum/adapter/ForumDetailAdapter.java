/*
 * Builds the forum detail header list. Position 0 is always the forum header card, and position 1
 * is a horizontal moderator strip that exists only while the moderator list is non-empty.
 * getItemCount and getItemViewType both depend on that list, so they agree: with moderators the
 * count is 2 with types 0 and 1, and without them it is 1 with type 0. The header's collect button
 * toggles the forum's favorite state through favorApi. On ret 0 it writes the new isfavor into the
 * forum entity and repaints the button. The lists are held by reference, so clearAll and the add
 * methods change the caller's lists.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.forum.ForumResultEntity;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 门户详情的适配器
 */
public class ForumDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Set from the constructor argument; getItemCount and binding tolerate null, but clearAll and
     * addActiveUsers need a non-null list.
     */
    private List<ForumResultEntity.ForumThreadEntity.ActiveuserEntity> activeUsers;
    /**
     * Same reference rule as activeUsers; this list's emptiness decides whether the second row
     * exists.
     */
    private List<ForumResultEntity.ForumThreadEntity.MasterEntity> moderators;
    private ForumResultEntity.ForumThreadEntity.ForumEntity forum;
    /**
     * Built once from the constructor's context and reused by onCreateViewHolder.
     */
    private LayoutInflater inflater;

    /**
     * One dialog is shared by all collect requests; onBefore sets its message for each request.
     */
    private ProgressDialog progressDialog;
    private ThreadApi<SimpleReplyEntity> favorApi;

    //头部模式
    private int headMode = 1;

    public ForumDetailAdapter(Context context, List<ForumResultEntity.ForumThreadEntity.ActiveuserEntity> activeUsers,
                              List<ForumResultEntity.ForumThreadEntity.MasterEntity> moderators, ForumResultEntity.ForumThreadEntity.ForumEntity forum) {
        this.activeUsers = new ArrayList<>();
        this.moderators = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.activeUsers = activeUsers;
        this.moderators = moderators;
        this.forum = forum;
        favorApi = new ThreadApi<>();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 is the header and type 1 the moderator strip; getItemViewType only returns 0 or
        // 1, so the null holder is never returned for its types.
        if (viewType == 0) {
            //头部
            View view = inflater.inflate(R.layout.item_forumdetail_activity_head, parent, false);
            holder = new ForumHeadHolder(view);
        } else if (viewType == 1) {
            //管理员
            View view = inflater.inflate(R.layout.item_forumdetail_activity, parent, false);
            holder = new MasterListHolder(view);
            com.zhy.autolayout.c.b.a(view);
            //设置管理员列表
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((MasterListHolder) holder).recycler.setLayoutManager(manager);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's class rather than on position, so a header holder
        // always binds header data.
        if (holder instanceof ForumHeadHolder) {
            final ForumHeadHolder headHolder = (ForumHeadHolder) holder;
            // With a null forum the header keeps its inflated or previously bound content, and no
            // new click listener is attached.
            if (forum != null) {
                // Final copy captured by the listener and callback, so a later setForum does not
                // change which entity a pending request updates.
                final ForumResultEntity.ForumThreadEntity.ForumEntity currentForum = forum;
                headHolder.topIcon.setImageURI(Uri.parse(currentForum.getLogo() + ""));
                headHolder.title.setText(currentForum.getName());
                // The label string is joined directly to the count, e.g. the label followed by
                // "12" for 12 favors.
                headHolder.focusNum.setText(context.getString(R.string.plat_collect_title) + currentForum.getFavors());
                headHolder.content.setText(currentForum.getDescrip() + "");

                // The sticky label uses the same condition as the moderator row: visible only when
                // moderators exist.
                if (moderators != null && !moderators.isEmpty()) {
                    headHolder.stickyLabel.setVisibility(View.VISIBLE);
                } else {
                    headHolder.stickyLabel.setVisibility(View.GONE);
                }

                // isfavor 0 shows the collect selector; any other value shows the collected icon.
                if (currentForum.getIsfavor() == 0) {
                    headHolder.collectButton.setBackgroundResource(R.drawable.selector_plat_collect);
                } else {
                    headHolder.collectButton.setBackgroundResource(R.mipmap.icon_plat_has_collected);
                }

                //设置点击事件
                headHolder.collectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断用户是否登录
                        if (!UserManager.getInstance().isLoggedIn()) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            return;
                        }

                        //取出原先的状态，改变这个状态
                        int requestedState;
                        // Toggles the state: isfavor 0 requests 1 (collect), and any other value
                        // requests 0 (uncollect); e.g. isfavor 1 sends 0.
                        requestedState = (currentForum.getIsfavor() == 0) ? 1 : 0;
                        // Final copy so the anonymous callback can read the requested state.
                        final int finalRequestedState = requestedState;
                        favorApi.setForumCollect(currentForum.getFid() + "", requestedState, new ApiCallback<SimpleReplyEntity>() {

                            @Override
                            public void onSuccess(SimpleReplyEntity o) {
                                onFavorSuccess((SimpleReplyEntity) o);
                            }

                            @Override
                            public void onBefore(Request request) {
                                super.onBefore(request);
                                // The dialog text follows the requested state, not the current
                                // one.
                                if (finalRequestedState == 0) {
                                    progressDialog.setMessage("正在取消收藏...");
                                } else {
                                    progressDialog.setMessage("正在收藏...");
                                }
                                progressDialog.show();
                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                progressDialog.dismiss();
                            }

                            public void onFavorSuccess(SimpleReplyEntity simpleReplyEntity) {
                                super.onSuccess(simpleReplyEntity);
                                // Only ret 0 writes the requested state into the captured entity
                                // and repaints this holder's button; other replies change nothing.
                                if (simpleReplyEntity.getRet() == 0) {
                                    //更新dataset
                                    if (finalRequestedState == 0) {
                                        //如果是取消收藏
                                        //更新数据
                                        currentForum.setIsfavor(0);
                                        //更新UI
                                        headHolder.collectButton.setBackgroundResource(R.drawable.selector_plat_collect);
                                    } else {
                                        //如果是收藏
                                        currentForum.setIsfavor(1);
                                        headHolder.collectButton.setBackgroundResource(R.mipmap.icon_plat_has_collected);
                                    }
                                }
                            }
                        });
                    }
                });
            }
        } else if (holder instanceof MasterListHolder) {
            //如果是版主列表
            MasterListHolder masterHolder = (MasterListHolder) holder;
            // A null or empty list is not pushed, so the strip's adapter keeps whatever it last
            // held.
            if (moderators != null && !moderators.isEmpty()) {
                //设置列表并刷新
                masterHolder.masterAdapter.setModerators(moderators);
            }
        } else if (holder instanceof ActiveUsersHolder) {
            // 活跃用户
            ActiveUsersHolder usersHolder = (ActiveUsersHolder) holder;
            // With users, both views are shown and ActiveUserAdapter.addUsers replaces its rows;
            // otherwise the whole section and its list are hidden.
            if (activeUsers != null && !activeUsers.isEmpty()) {
                usersHolder.container.setVisibility(View.VISIBLE);
                //显示recycler
                usersHolder.recycler.setVisibility(View.VISIBLE);
                //更新数据
                usersHolder.activeUserAdapter.addUsers(activeUsers);
            } else {
                usersHolder.container.setVisibility(View.GONE);
                usersHolder.recycler.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Static nested class, so it holds only view references and has no link to the adapter.
     */
    static class ForumHeadHolder extends RecyclerView.ViewHolder {

        LinearLayout head;
        SimpleDraweeView topIcon;
        TextView title;
        TextView focusNum;
        TextView content;
        LinearLayout stickyLabel;
        View grayLine;
        View hardGrayLine;
        ImageButton collectButton;

        public ForumHeadHolder(View itemView) {
            super(itemView);
            head = (LinearLayout) itemView.findViewById(R.id.forumdetail_head);
            topIcon = (SimpleDraweeView) itemView.findViewById(R.id.forumdetail_top_icon);
            title = (TextView) itemView.findViewById(R.id.forumdetail_title);
            focusNum = (TextView) itemView.findViewById(R.id.forumdetail_focusnum);
            grayLine = itemView.findViewById(R.id.grayline);
            content = (TextView) itemView.findViewById(R.id.forumdetail_tv_content);
            hardGrayLine = itemView.findViewById(R.id.hardgrayline);
            stickyLabel = ((LinearLayout) itemView.findViewById(R.id.forum_zhiding));
            collectButton = (ImageButton) itemView.findViewById(R.id.btn_collect_plat);
        }
    }

    /**
     * 版主列表recycler view holder
     */
    class MasterListHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        ModeratorListAdapter masterAdapter;

        /**
         * Inner (non-static) so the constructor can pass the adapter's context. Each strip holder
         * owns its own ModeratorListAdapter, which binding fills through setModerators.
         */
        public MasterListHolder(View itemView) {
            super(itemView);
            recycler = (RecyclerView) itemView.findViewById(R.id.recyclerview_moderator);
            //添加适配器
            masterAdapter = new ModeratorListAdapter(context);
            recycler.setAdapter(masterAdapter);
        }
    }

    /**
     * 活跃用户列表holder
     */
    class ActiveUsersHolder extends RecyclerView.ViewHolder {
        /**
         * Outer wrapper hidden together with the recycler when there are no active users.
         */
        LinearLayout container;
        RecyclerView recycler;

        ActiveUserAdapter activeUserAdapter;

        protected ActiveUsersHolder() {
            super(null);
        }
    }

    @Override
    public int getItemCount() {
        //如果没有版主列表的情况下是1,如果有版主列表的情况下是2
        if (moderators != null && !moderators.isEmpty()) {
            // Header plus moderator strip, e.g. three moderators give two rows.
            return 2;
        } else {
            // Only the header row when moderators is null or empty.
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to 0; position 1 maps to 1 only while moderators is non-empty; every
        // other case falls through to 0.
        if (position == 0) {
            return 0;
        } else {
            if (position == 1) {
                //判断是不是有版主列表
                if (moderators != null && !moderators.isEmpty()) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Empties both shared lists in place, so the count drops to 1 and only the header remains;
     * forum is left as it was.
     */
    public void clearAll() {
        moderators.clear();
        activeUsers.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加活跃用户
     */
    public void addActiveUsers(List<ForumResultEntity.ForumThreadEntity.ActiveuserEntity> list) {
        activeUsers.addAll(list);
        notifyItemInserted(getItemCount() - 2);
    }

    /**
     * 添加管理员
     */
    public void addModerators(List<ForumResultEntity.ForumThreadEntity.MasterEntity> list) {
        // Appending to an empty list makes the count 2, so getItemCount() - 1 is 1, the moderator
        // row's index; e.g. adding three moderators notifies an insert at 1.
        moderators.addAll(list);
        //添加后刷新版主列表
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 设置头部
     */
    public void setForum(ForumResultEntity.ForumThreadEntity.ForumEntity entity) {
        // Only the header row is rebound.
        forum = entity;
        notifyItemChanged(0);
    }

    /**
     * 设置头部模式并刷新
     */
    public void setHeadMode(int mode) {
        headMode = mode;
        notifyItemChanged(getItemCount());
    }
}
