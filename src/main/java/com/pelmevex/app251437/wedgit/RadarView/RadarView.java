/*
 * Stacks a RadarLoadingView under a layer of avatars. startSearch clears the avatars and starts
 * the sweep animation. setUserData then scatters one round avatar per user at a random spot inside
 * the view. Tapping an avatar calls the hosting context's RippleClickListener with that user's
 * index in the list.
 */
package com.pelmevex.app251437.wedgit.RadarView;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.entity.chat.NearbyEntity;
import com.pelmevex.app251437.radar.RandomLinearlayout;
import com.pelmevex.app251437.util.ScreenUtil;

import java.util.List;
import java.util.Random;

/**
 * 雷达：中间是扫描动画，搜到的附近的人以头像散落在雷达上；点击头像回调宿主页面的
 * RandomLinearlayout.RippleClickListener（参数为在列表中的序号）。
 */
public class RadarView extends FrameLayout {

    private final RadarLoadingView scanView;
    private final FrameLayout usersLayout;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanView = new RadarLoadingView(context);
        addView(scanView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        usersLayout = new FrameLayout(context);
        addView(usersLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnLoadingStateChangedListener(RadarLoadingView.LoadingStateListener listener) {
        scanView.setOnLoadingStateChangedListener(listener);
    }

    public void startSearch() {
        // Avatars are cleared even if the sweep is already running, in which case the inner
        // startSearch does nothing.
        usersLayout.removeAllViews();
        scanView.startSearch();
    }

    public void stopSearch() {
        scanView.stopSearch();
    }

    public void setUserData(List<NearbyEntity.DataEntity> users) {
        usersLayout.removeAllViews();
        if (users == null) {
            return;
        }
        Random random = new Random();
        int size = ScreenUtil.dp2px(getContext(), 40);
        // Width and height are kept at least two avatar sizes, so the random bounds w - size and h
        // - size stay positive even before layout, when both sizes are 0.
        int w = Math.max(getWidth(), size * 2), h = Math.max(getHeight(), size * 2);
        for (int i = 0; i < users.size(); i++) {
            SimpleDraweeView avatar = new SimpleDraweeView(getContext());
            avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            avatar.setImageURI(Uri.parse("" + users.get(i).getFace()));
            LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.START);
            // For example, with a 40dp avatar of 120px and a view 1080px wide, leftMargin falls
            // between 0 and 959, so the avatar lies fully inside the view.
            lp.leftMargin = random.nextInt(w - size);
            lp.topMargin = random.nextInt(h - size);
            // The index is copied into a final local so each click listener keeps its own
            // position.
            final int position = i;
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call is made only when the view's context implements the listener;
                    // otherwise the tap does nothing.
                    if (getContext() instanceof RandomLinearlayout.RippleClickListener) {
                        ((RandomLinearlayout.RippleClickListener) getContext()).onRippleViewClicked(v, position);
                    }
                }
            });
            usersLayout.addView(avatar, lp);
        }
    }
}
