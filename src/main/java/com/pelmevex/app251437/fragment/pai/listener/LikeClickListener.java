/*
 * Toggles the like state of one post card. For a logged-in user, a click plays an animation on the
 * icon. When the animation ends, the icon is switched and a like request is sent, while logged-out
 * users are sent to the login screen instead. A successful reply flips is_liked on pai and adjusts
 * its count and avatar list, and the adapter is refreshed when the request finishes. The requester
 * and both views are created or looked up on the first click and reused on later clicks through
 * the same listener.
 */
package com.pelmevex.app251437.fragment.pai.listener;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.UserManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * 赞操作的监听事件类。
 *
 */
public class LikeClickListener implements View.OnClickListener {

    private Context context;

    private InfoFlowPaiEntity pai;

    /**
     * Refreshed in onAfter so the whole list redraws from the updated pai entity.
     */
    private RecyclerView.Adapter recyclerAdapter;

    /**
     * 点赞的requester，只创建一次。
     */
    private PostApi<SimpleReplyEntity> requester;

    /**
     * 点赞的图标。
     */
    private ImageView zanIcon;

    /**
     * 点赞按钮的布局。请求期间禁用，防止重复点击。
     */
    private LinearLayout zanLayout;

    /**
     * Source of the like icon and like layout, which are fetched from it only on the first click.
     */
    private BaseViewHolder holder;

    public LikeClickListener(Context context, InfoFlowPaiEntity pai, RecyclerView.Adapter adapter, BaseViewHolder holder) {
        super();
        this.context = context;
        this.recyclerAdapter = adapter;
        this.pai = pai;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        /** 查找点赞request，减少对象的创建。 */
        if (requester == null) {
            requester = new PostApi<SimpleReplyEntity>();
        }
        if (zanLayout == null) {
            zanLayout = (LinearLayout) holder.getView(R.id.ll_zan_operation);
        }
        if (zanIcon == null) {
            zanIcon = (ImageView) holder.getView(R.id.img_zan);
        }
        if (UserManager.getInstance().isLoggedIn()) {
            // The layout stays unclickable for the length of the animation, so repeated taps
            // cannot start overlapping animations or requests.
            zanLayout.setClickable(false);

            // 动画结束后更新图标并请求点赞或取消点赞。
            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
            animatorSet.setTarget(zanIcon);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The icon shows the state being switched to. A post that is currently liked
                    // (1) gets the plain icon, one that is not liked (0) gets the tinted pressed
                    // icon, and any other value leaves the icon unchanged.
                    if (pai.getIs_liked() == 1) {
                        zanIcon.setImageResource(R.mipmap.icon_pai_zan);
                    } else if (pai.getIs_liked() == 0) {
                        zanIcon.setImageDrawable(DrawableUtils.tintDrawable(
                                ContextCompat.getDrawable(context,
                                        R.mipmap.icon_like_small_pressed),
                                ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                    }
                    zanLayout.setClickable(true);
                    // Clicks are re-enabled before the request; from here on, onBefore and onAfter
                    // disable and enable the layout around the network call.
                    requestLike("" + pai.getId(), zanLayout);
                }
            });

        } else {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            context.startActivity(loginIntent);
        }
    }

    private void requestLike(String postId, final LinearLayout zanLayout) {
        // The callback runs in this order: onBefore disables the layout, onSuccess passes the
        // reply to handleReply, and onAfter refreshes the adapter and enables the layout again.
        requester.loadSidePosition(postId, 2, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity o) {
                handleReply((SimpleReplyEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // View calls are wrapped so an exception is printed instead of escaping the
                // network callback.
                try {
                    zanLayout.setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    recyclerAdapter.notifyDataSetChanged();
                    zanLayout.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Called from the overridden onSuccess, so it calls super.onSuccess itself. Local
            // state is flipped only when ret is 0; any other ret leaves pai untouched.
            public void handleReply(SimpleReplyEntity replyResponse) {
                super.onSuccess(replyResponse);
                try {
                    zanLayout.setEnabled(true);
                    if (replyResponse.getRet() == 0) {
                        if (pai.getIs_liked() == 0) {
                            updateLikeState(1);
                        } else if (pai.getIs_liked() == 1) {
                            updateLikeState(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Setting 1 puts the current user's avatar at the front of the likes list and adds one to
     * like_num. Setting 0 subtracts one and removes that user's first entry. For example, like_num
     * 5 becomes 6 on like and 4 on unlike.
     */
    public void updateLikeState(int isLiked) {
        pai.setIs_liked(isLiked);
        int likeNum = pai.getLike_num();

        if (isLiked == 1) {
            // 添加点赞头像。
            InfoFlowPaiEntity.Like likeEntity = new InfoFlowPaiEntity.Like();
            likeEntity.setUser_id(UserManager.getInstance().getUid2());
            likeEntity.setAvatar(UserManager.getInstance().getFaceUrl());

            // The list is created when absent, so the insert at index 0 has somewhere to go.
            if (pai.getLikes() == null) {
                ArrayList<InfoFlowPaiEntity.Like> likes = new ArrayList<>();
                pai.setLikes(likes);
            }

            pai.getLikes().add(0, likeEntity);
            pai.setLike_num(likeNum + 1);
        } else if (isLiked == 0) {
            pai.setLike_num(likeNum - 1);
            // 移除点赞头像。
            for (int i = 0; i < pai.getLikes().size(); i++) {

                // Only the first entry whose user id matches is removed; the method returns right
                // after it.
                if (pai.getLikes().get(i).getUser_id() == UserManager.getInstance().getUid2()) {
                    pai.getLikes().remove(i);
                    return;
                }
            }
        }
    }

}
