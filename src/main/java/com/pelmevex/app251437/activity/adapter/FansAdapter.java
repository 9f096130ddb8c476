/*
 * Shows a list of users from FriendsEntity objects in a RecyclerView, with one extra footer row at
 * the end whose look follows footerState. The owner fills the list through addFans and clearFans
 * and moves the footer between its looks with setFooterState; each of these calls refreshes every
 * row. Each user row shows name, level, sign, avatar and VIP mark. Its button either opens
 * ChatActivity for a user already followed, or sends a follow request through the shared
 * ApiRequest2 client while one shared ProgressDialog is shown. Tapping a row opens
 * PersonHomeActivity, and tapping the footer's again text sends message 1 to the Handler given at
 * construction.
 */
package com.pelmevex.app251437.activity.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.FriendsEntity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友信息
 */
public class FansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing rows in display order; adapter position i maps to fans.get(i) for every row except
     * the last one, which is the footer.
     */
    private List<FriendsEntity> fans;
    /**
     * Footer look: 1 shows only the progress bar, 2 only the no-more text, 3 only the again text.
     * It starts at 1, so a new list shows the spinner.
     */
    private int footerState = 1;
    private ApiRequest2<SimpleReplyEntity> apiClient;
    private Handler handler;
    /**
     * Built once in the constructor and shared by the follow requests of every row.
     */
    private ProgressDialog progressDialog;

    public FansAdapter(Context context, Handler handler) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        fans = new ArrayList<FriendsEntity>();
        apiClient = new ApiRequest2<SimpleReplyEntity>();
        this.handler = handler;
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(this.context.getString(R.string.dialog_following) + "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than 0 or 1; getItemViewType only yields those two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View followView = inflater.inflate(R.layout.item_fans_detail, parent, false);
            com.zhy.autolayout.c.b.e(followView);
            holder = new FanHolder(followView);
        } else if (viewType == 1) {
            // Inflating without a parent drops the layout root's own params, so width MATCH_PARENT
            // and height WRAP_CONTENT are set by hand.
            View footerView = inflater.inflate(R.layout.item_footer, null, false);
            footerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            holder = new FooterHolder(footerView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FanHolder) {
            // Only reached for positions below fans.size(), since the last position is always the
            // footer type.
            final FriendsEntity entity = fans.get(position);

            final FanHolder fanHolder = (FanHolder) holder;

            fanHolder.username.setText(entity.getUsername() + "");

            //紧自己隐藏关注按钮
            if (UserManager.getInstance().isLoggedIn() && entity.getUid().equals(UserManager.getInstance().getUid2() + "")) {
                fanHolder.followButton.setVisibility(View.INVISIBLE);
            } else {
                // Holders are recycled, so the button is made visible again for every row that is
                // not the logged-in user. INVISIBLE above keeps the button's space in the layout.
                fanHolder.followButton.setVisibility(View.VISIBLE);
            }

            fanHolder.userLevel.setLevel(entity.getU_level(),
                    entity.getU_level_name(), entity.getGender(), 0,
                    entity.getGroup_name(), entity.getGroup_color());


            fanHolder.sign.setText(entity.getSign() + "");


            // is_follow picks the button background; values other than 0 and 1 leave whatever
            // background the recycled view already had.
            switch (entity.getIs_follow()) {

                case 0:
                    fanHolder.followButton.setBackgroundResource(R.drawable.selector_bg_follow);
                    break;
                case 1:
                    fanHolder.followButton.setBackgroundResource(R.drawable.selector_btn_chat);
                    break;
            }

            ImageUtils2.loadImage(this.context, fanHolder.headImage, entity.getFace());

            if (entity.getVipid() == 1)
                fanHolder.vipIcon.setVisibility(View.VISIBLE);
            else
                fanHolder.vipIcon.setVisibility(View.GONE);

            // The tap is decided by the entity's is_follow at click time, so after a successful
            // follow the same button opens chat.
            fanHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.getIs_follow() == 1) {
                        Intent intent = new Intent(context, ChatActivity.class);
                        // Extras are built by string concatenation, so a null field arrives in
                        // ChatActivity as the text null.
                        intent.putExtra("uid", "" + entity.getUid());
                        intent.putExtra("nickname", "" + entity.getUsername());
                        intent.putExtra("headimagename", "" + entity.getFace());
                        context.startActivity(intent);
                    } else
                        apiClient.followUser(entity.getUid(), 1, new ApiCallback<SimpleReplyEntity>() {
                            @Override
                            public void onSuccess(SimpleReplyEntity data) {
                                handleFollowResult((SimpleReplyEntity) data);
                            }

                            // onBefore and onAfter bracket the request: the dialog is shown before
                            // it is sent and dismissed afterwards only if it is still showing.
                            @Override
                            public void onBefore(com.squareup.okhttp.Request request) {
                                super.onBefore(request);
                                progressDialog.show();
                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }

                            public void handleFollowResult(SimpleReplyEntity result) {
                                super.onSuccess(result);
                                // ret 0 counts as success. The entity in the list is updated so
                                // later binds keep the chat look, and the background is switched
                                // at once without a refresh.
                                if (result.getRet() == 0) {
                                    entity.setIs_follow(1);
                                    fanHolder.followButton.setBackgroundResource(R.drawable.selector_btn_chat);
                                }
                            }
                        });
                }
            });

            fanHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", entity.getUid() + "");
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;

            // Example: after setFooterState(2) the next bind hides the spinner and the again text
            // and shows the no-more text. Any other value leaves the three views as they were.
            switch (footerState) {
                case 1:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 2:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.VISIBLE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
            }
            footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owner's Handler gets what = 1 and decides how to load again; the adapter
                    // loads nothing itself.
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }


    /**
     * notifyDataSetChanged rebinds every row, which is how the footer picks up the new state.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. Example: 3 fans give 4 items, so position 3 gives type
        // 1 and positions 0 to 2 give type 0.
        return (position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // One more than the list for the footer, so an empty list still shows a footer at position
        // 0.
        return fans.size() + 1;
    }

    /**
     * Appends after the existing rows for paging; call clearFans first when reloading from the
     * start.
     */
    public void addFans(List<FriendsEntity> list) {
        fans.addAll(list);
        notifyDataSetChanged();
    }

    public void clearFans() {
        fans.clear();
        notifyDataSetChanged();
    }


    /**
     * Looks up each child view once per holder, so binding only sets values.
     */
    public class FanHolder extends RecyclerView.ViewHolder {
        View rootView;

        ImageView vipIcon;
        SimpleDraweeView headImage;
        ImageView followButton;
        TextView sign;
        TextView username;
        UserLevelLayout userLevel;

        public FanHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            vipIcon = (ImageView) rootView.findViewById(R.id.imv_vip);

            headImage = (SimpleDraweeView) rootView.findViewById(R.id.img_head);

            followButton = (ImageView) rootView.findViewById(R.id.follow_participate);

            sign = (TextView) rootView.findViewById(R.id.tv_sign);

            username = (TextView) rootView.findViewById(R.id.tv_username);

            userLevel = (UserLevelLayout) rootView.findViewById(R.id.user_level);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView noMoreText;
        TextView againText;

        public FooterHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);
        }
    }
}
