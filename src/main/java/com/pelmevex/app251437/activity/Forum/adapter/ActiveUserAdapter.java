/*
 * Shows forum active users as rows with avatar, name, gender icon, signature and one action
 * button, and routes taps to the profile page, chat, login or a follow request. onBindViewHolder
 * picks the button by the entry's friend value: 0 offers follow (hidden on the signed-in user's
 * own row) and 1 offers chat. A follow tap calls followUser. When the reply has ret 0, its
 * callback sets friend to 1 and rebinds that row, so the same button then offers chat. addUsers
 * replaces the rows as a whole, clearing before adding.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.forum.ForumResultEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 活跃用户适配器
 */
public class ActiveUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows, read by position in getItemCount and onBindViewHolder and changed in place by
     * addUsers and clearUsers, so it must be non-null before any of them runs.
     */
    private List<ForumResultEntity.ForumThreadEntity.ActiveuserEntity> users;

    /**
     * Shown in onBefore and dismissed in onAfter of the follow request, so it spans the network
     * call.
     */
    private ProgressDialog progressDialog;
    private ApiRequest2<SimpleReplyEntity> userApi;

    /**
     * Used to inflate rows, start activities and show the toast; every one of those paths
     * dereferences it.
     */
    private Context context;

    public ActiveUserAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout because this adapter has only one row kind, so viewType
        // is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.item_forumdetail_banzhu, parent, false);
        return new ActiveUserHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder arg0, final int position) {

        // The cast holds because onCreateViewHolder only creates ActiveUserHolder instances.
        ActiveUserHolder holder = (ActiveUserHolder) arg0;
        // user and position are final so the click listeners below capture this row's entry and
        // index; followUser later updates that entry and refreshes that index.
        final ForumResultEntity.ForumThreadEntity.ActiveuserEntity user = users.get(position);

        //设置用户名
        holder.name.setText(user.getUsername() + "");
        //设置性别
        switch (user.getGender()) {
            // Gender 0 clears the icon with resource 0; values outside 0 to 2 leave whatever icon
            // a recycled holder last showed.
            case 0:
                //这个是表示保密的
                holder.genderIcon.setImageResource(0);
                break;
            case 1:
                //男
                holder.genderIcon.setImageResource(R.mipmap.icon_male);
                break;
            case 2:
                //女
                holder.genderIcon.setImageResource(R.mipmap.icon_female);
                break;
        }
        // Appending "" turns a null sign into the text "null" instead of throwing.
        holder.signText.setText(user.getSign() + "");
        //设置关注区域
        switch (user.getFriend()) {
            // Friend 0 offers follow. The comparison calls equals on getUid, so getUid must be
            // non-null, and the signed-in uid is turned into a string first.
            case 0:
                //如果是自己，就不显示了
                if (user.getUid().equals(UserManager.getInstance().getUid2() + "")) {
                    holder.focusButton.setVisibility(View.GONE);
                    // Breaking here skips the follow setup and leaves the button GONE; the VISIBLE
                    // calls in the other branches restore it when the holder is reused.
                    break;
                }
                holder.focusIcon.setImageResource(R.mipmap.icon_focus);
                holder.focusText.setText("关注");
                holder.focusText.setTextColor(Color.parseColor("#50d165"));
                holder.focusButton.setVisibility(View.VISIBLE);
                //关注点击事件
                holder.focusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //设置点击事件判定只有用户登录了才可以发起关注请求
                        if (UserManager.getInstance().isLoggedIn()) {
                            // followUser receives the captured index and entry; on success it
                            // changes that entry and notifies that index.
                            followUser(position, user);
                        } else {
                            //提示登录并使用户登录
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            // Friend 1 turns the same button into chat and passes uid, nickname and avatar to
            // ChatActivity as strings.
            case 1:
                holder.focusIcon.setImageResource(R.mipmap.icon_chat);
                holder.focusText.setText("聊天");
                holder.focusText.setTextColor(Color.parseColor("#f5a41c"));
                holder.focusButton.setVisibility(View.VISIBLE);
                //发起聊天
                holder.focusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UserManager.getInstance().isLoggedIn()) {
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("uid", user.getUid() + "");
                            intent.putExtra("nickname", user.getUsername() + "");
                            intent.putExtra("headimagename", user.getIcon() + "");
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            // Other friend values leave the button's icon, text, visibility and listener as the
            // recycled holder last had them.
            default:
                break;
        }

        //设置头像
        ImageUtils2.loadImage(context, holder.avatar, user.getIcon() + "");

        //设置个人主页区域点击监听
        holder.userArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile page opens whether or not the user is logged in.
                String  uid = user.getUid()+"";
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid",uid);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Keeps view references found once per inflated row, so binding does no lookups.
     */
    static class ActiveUserHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView name;
        ImageView genderIcon;
        TextView signView;
        TextView signText;
        ImageView focusIcon;
        TextView focusText;
        LinearLayout focusButton;
        RelativeLayout userArea;

        public ActiveUserHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.forumdetail_user_icon);
            name = (TextView) itemView.findViewById(R.id.forumdetail_tv_user);
            genderIcon = (ImageView) itemView.findViewById(R.id.icon_sex);
            // signView and signText look up the same id, so both refer to one TextView; binding
            // writes only through signText.
            signView = (TextView) itemView.findViewById(R.id.forumdetail_tv_sign);
            signText = (TextView) itemView.findViewById(R.id.forumdetail_tv_sign);
            focusIcon = (ImageView) itemView.findViewById(R.id.imv_focus);
            focusText = (TextView) itemView.findViewById(R.id.tx_focus);
            focusButton = (LinearLayout) itemView.findViewById(R.id.ll_focus);
            //用户信息区域点击
            userArea = (RelativeLayout) itemView.findViewById(R.id.forumdetail_user_rl);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * 列表非空时用新数据替换原先的数据并刷新
     */
    public void addUsers(List<ForumResultEntity.ForumThreadEntity.ActiveuserEntity> list) {
        // An empty list is ignored, so it keeps the current rows rather than clearing them; a
        // non-empty list replaces them.
        if (!list.isEmpty()) {
            clearUsers();
            users.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除原先的数据
     */
    public void clearUsers() {
        // Does not notify; addUsers notifies after re-adding, so a caller using this alone must
        // refresh the view itself.
        users.clear();
    }

    /**
     * 关注用户
     */
    private void followUser(final int position, final ForumResultEntity.ForumThreadEntity.ActiveuserEntity user) {

        // Sends the target uid as a string with flag 1; onBefore shows the dialog, onAfter
        // dismisses it, and onSuccess hands the reply to onFollowSuccess.
        userApi.followUser(user.getUid() + "", 1, new ApiCallback<SimpleReplyEntity>() {

            @Override
            public void onSuccess(SimpleReplyEntity o) {
                onFollowSuccess((SimpleReplyEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progressDialog.dismiss();
            }

            /**
             * 关注用户成功
             */
            public void onFollowSuccess(SimpleReplyEntity simpleReplyEntity) {
                super.onSuccess(simpleReplyEntity);
                // Only ret 0 counts as success; any other value leaves the entry, the row and the
                // toast untouched.
                if (simpleReplyEntity.getRet() == 0) {
                    //关注成功
                    user.setFriend(1);
                    //更新适配器dataset
                    notifyItemChanged(position);
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
