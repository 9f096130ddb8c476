/*
 * Shows a list of recommended users, each with an avatar, a name and a follow button, and handles
 * following them. When no user is logged in, a tap on the button goes to LoginActivity; otherwise
 * it calls requestFollow, but only for users not yet followed. requestFollow shows a shared
 * spinner dialog and sends the request through one lazily created ApiRequest2. On a reply with ret
 * 0, it marks the item followed and swaps the icon. A tap elsewhere on the row opens the item's
 * direct target through ScreenUtil.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowMasterEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 大咖推荐
 */

public class MasterRecommendAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<InfoFlowMasterEntity.ItemsBean> items;
    private LayoutInflater inflater;
    /**
     * Created on the first follow and reused for later ones, so each adapter owns at most one
     * dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Created lazily and shared by every follow request from this adapter.
     */
    private ApiRequest2<SimpleReplyEntity> followRequester;

    public MasterRecommendAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MasterViewHolder masterViewHolder = new MasterViewHolder(inflater.inflate(R.layout.item_master_recommend, parent, false));
        return masterViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MasterViewHolder masterViewHolder = (MasterViewHolder) holder;
        final InfoFlowMasterEntity.ItemsBean itemBean = items.get(position);

        masterViewHolder.nameView.setText(itemBean.getUsername());
        masterViewHolder.avatarView.setImageURI(Uri.parse(itemBean.getAvatar()));

        // The icon is set from the item on every bind because a recycled holder may still show
        // another user's follow state.
        updateFollowIcon(itemBean.isFollow(), masterViewHolder.followIcon);

        //关注
        masterViewHolder.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtil.isFastClick()) {
                    return;
                }

                //如果未登录，跳转到登录页面
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else { // 请求接口

                    // An already-followed user gets no request and no feedback, so there is no way
                    // to unfollow from this button.
                    if (!itemBean.isFollow()) {
                        // Passes the holder's icon and the bound position so the callback can
                        // update both the model and the visible icon.
                        requestFollow(itemBean.getUser_id(), masterViewHolder.followIcon, position);
                    }

                }
            }
        });

        //跳转到指定页面
        masterViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ScreenUtil.isFastClick()) {
                    // Unlike the card adapters, this ignores openDirect's return value because
                    // these rows have no badge to clear.
                    ScreenUtil.openDirect(context, itemBean.getDirect(), itemBean.getNeed_login());
                }

            }
        });


    }

    /**
     * Maps the follow flag to one of two icons; it is called on bind and again after a successful
     * follow.
     */
    private void updateFollowIcon(boolean isFollow, ImageView imageView) {

        //根据是否关注来显示不同的icon
        if (!isFollow) {
            imageView.setImageResource(R.mipmap.icon_info_follow);
        } else {
            imageView.setImageResource(R.mipmap.icon_info_followed);
        }

    }


    /**
     * Copies into the existing list; a null argument throws from addAll after the list has been
     * cleared.
     */
    public void setItems(List<InfoFlowMasterEntity.ItemsBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 1003;
    }

    //关注
    private void requestFollow(int targetUserId, final ImageView followIcon, final int position) {

        // The message and style are set only when the dialog is first created; later calls just
        // show it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在关注...");
        }
        progressDialog.show();

        if (followRequester == null) {
            followRequester = new ApiRequest2<>();
        }

        // The integer user id is turned into a string by concatenation before being sent.
        followRequester.followUser(targetUserId + "", 1, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity simpleReplyEntity) {
                // Delegates to onFollowSuccess, a method of this anonymous callback, which also
                // runs the base onSuccess.
                onFollowSuccess(simpleReplyEntity);
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int id) {
                // The base handler runs first and the spinner is then dismissed; the model and
                // icon stay in the not-followed state.
                super.onError(request, e, id);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }


            public void onFollowSuccess(SimpleReplyEntity simpleReplyEntity) {
                super.onSuccess(simpleReplyEntity);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Only a ret of 0 counts as success; any other reply dismisses the spinner and
                // leaves the icon unchanged.
                if (simpleReplyEntity.getRet() == 0) {
                    // Updates the model at the position captured at bind time, plus the icon
                    // captured with it, without notifying the adapter.
                    items.get(position).setFollow(true);
                    updateFollowIcon(true, followIcon);
                }
            }
        });
    }

    /**
     * Caches the follow button, avatar, name and root view once per holder; rootView is the whole
     * item and receives the row click.
     */
    class MasterViewHolder extends RecyclerView.ViewHolder {
        ImageView followIcon;
        SimpleDraweeView avatarView;
        TextView nameView;
        View rootView;

        public MasterViewHolder(View itemView) {
            super(itemView);
            followIcon = (ImageView) itemView.findViewById(R.id.tv_follow);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
            nameView = (TextView) itemView.findViewById(R.id.tv_title);
            rootView = itemView;
        }
    }


}
