/*
 * Shows followed users from FriendsEntity objects in a RecyclerView, plus one footer row at the
 * end whose look follows footerState. A user whose show name is non-empty gets the BakFollowHolder
 * layout with an extra name line; any other user gets the plain FollowHolder layout. Both row
 * kinds bind the same way: name, level, sign, VIP mark, avatar, a button that opens ChatActivity
 * or sends a follow request, and a row tap that opens PersonHomeActivity. addFollows, clearFollows
 * and setFooterState change the shared state and refresh every row. Follow requests share one
 * ProgressDialog, and the footer's again text sends message 1 to the constructor's Handler.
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
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注信息
 */
public class FollowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing rows in display order; every position except the last maps to follows.get(position).
     */
    private List<FriendsEntity> follows;
    /**
     * Footer look: 1 shows the progress bar, 2 the no-more text, 3 the again text. It starts at 1,
     * so a new list shows the spinner.
     */
    private int footerState = 1;
    private ApiRequest2<SimpleReplyEntity> apiClient;
    private Handler handler;
    /**
     * One dialog, built in the constructor, shared by the follow requests of both row kinds.
     */
    private ProgressDialog progressDialog;

    public FollowsAdapter(Context context, Handler handler) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        follows = new ArrayList<FriendsEntity>();
        apiClient = new ApiRequest2<SimpleReplyEntity>();
        this.handler = handler;
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(this.context.getString(R.string.dialog_following) + "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0, 1 or 2; getItemViewType yields only those
        // three.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View followView = inflater.inflate(R.layout.item_follows_detail, parent, false);
            com.zhy.autolayout.c.b.e(followView);
            holder = new FollowHolder(followView);
        } else if (viewType == 2) {
            // Rows with a show name use their own layout, which also holds the tv_bak_name view.
            View followView = inflater.inflate(R.layout.item_bak_follows_detail, parent, false);
            com.zhy.autolayout.c.b.e(followView);
            holder = new BakFollowHolder(followView);
        } else if (viewType == 1) {
            // Inflated without a parent, which drops the layout root's params, so width
            // MATCH_PARENT and height WRAP_CONTENT are set by hand.
            View footerView = inflater.inflate(R.layout.item_footer, null, false);
            footerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            holder = new FooterHolder(footerView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FollowHolder) {
            // Reached only for positions below follows.size() whose show name getItemViewType
            // found empty.
            final FriendsEntity entity = follows.get(position);

            final FollowHolder followHolder = (FollowHolder) holder;

            followHolder.username.setText(entity.getUsername() + "");

            //紧自己隐藏关注按钮
            if (UserManager.getInstance().isLoggedIn() && entity.getUid().equals(UserManager.getInstance().getUid2() + "")) {
                followHolder.followButton.setVisibility(View.INVISIBLE);
            } else {
                // Holders are recycled, so the button is shown again for any user other than the
                // logged-in one. INVISIBLE above keeps the button's space.
                followHolder.followButton.setVisibility(View.VISIBLE);
            }

            followHolder.userLevel.setLevel(entity.getU_level(),
                    entity.getU_level_name(), entity.getGender(), 0,
                    entity.getGroup_name(), entity.getGroup_color());

            followHolder.sign.setText(entity.getSign() + "");


            // Values other than 0 and 1 leave the background the recycled view already had.
            switch (entity.getIs_follow()) {

                case 0:
                    followHolder.followButton.setBackgroundResource(R.drawable.selector_bg_follow);
                    break;
                case 1:
                    followHolder.followButton.setBackgroundResource(R.drawable.selector_btn_chat);
                    break;
            }

            if (entity.getVipid() == 1)
                followHolder.vipIcon.setVisibility(View.VISIBLE);
            else
                followHolder.vipIcon.setVisibility(View.GONE);

            ImageUtils2.loadImage(this.context, followHolder.headImage, entity.getFace() + "");

            // The branch is chosen from is_follow at click time, so once a follow succeeds the
            // same button opens chat.
            followHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.getIs_follow() == 1) {
                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra("uid", "" + entity.getUid());
                        intent.putExtra("nickname", "" + entity.getUsername());
                        intent.putExtra("headimagename", "" + entity.getFace());
                        context.startActivity(intent);
                    } else
                        apiClient.followUser(entity.getUid(), 1, new ApiCallback<SimpleReplyEntity>() {
                            // The callback routes success through handleFollowResult, which
                            // changes the row only when the reply's ret is 0.
                            @Override
                            public void onSuccess(SimpleReplyEntity data) {
                                handleFollowResult((SimpleReplyEntity) data);
                            }

                            // The dialog is shown before the request is sent and hidden
                            // afterwards, and only if it is still showing.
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
                                // On success the list entity is changed as well as the button, so
                                // the chat look survives later rebinds of this position.
                                if (result.getRet() == 0) {
                                    entity.setIs_follow(1);
                                    followHolder.followButton.setBackgroundResource(R.drawable.selector_btn_chat);
                                }
                            }
                        });
                }
            });

            // Opens the user's home page with the uid as a string extra, the same extra the chat
            // intent uses.
            followHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", entity.getUid() + "");
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof BakFollowHolder) {
            // Reached only for rows whose show name getItemViewType found non-empty.
            final FriendsEntity entity = follows.get(position);

            final BakFollowHolder bakFollowHolder = (BakFollowHolder) holder;

            bakFollowHolder.username.setText(entity.getUsername() + "");

            //紧自己隐藏关注按钮
            if (UserManager.getInstance().isLoggedIn() && entity.getUid().equals(UserManager.getInstance().getUid2() + "")) {
                bakFollowHolder.followButton.setVisibility(View.INVISIBLE);
            } else {
                bakFollowHolder.followButton.setVisibility(View.VISIBLE);
            }

            // This text is replaced further down by the prefixed version.
            bakFollowHolder.bakName.setText(entity.getShow_name());

            bakFollowHolder.userLevel.setLevel(entity.getU_level(),
                    entity.getU_level_name(), entity.getGender(), 0,
                    entity.getGroup_name(), entity.getGroup_color());

            bakFollowHolder.sign.setText(entity.getSign() + "");


            // Same background rule as the plain row: 0 gives the follow look, 1 the chat look.
            switch (entity.getIs_follow()) {

                case 0:
                    bakFollowHolder.followButton.setBackgroundResource(R.drawable.selector_bg_follow);
                    break;
                case 1:
                    bakFollowHolder.followButton.setBackgroundResource(R.drawable.selector_btn_chat);
                    break;
            }

            if (entity.getVipid() == 1)
                bakFollowHolder.vipIcon.setVisibility(View.VISIBLE);
            else
                bakFollowHolder.vipIcon.setVisibility(View.GONE);

            // Sets the final name line: the text_bak_name string followed by the show name.
            bakFollowHolder.bakName.setText(this.context.getResources().getString(R.string.text_bak_name) + entity.getShow_name());

            ImageUtils2.loadImage(this.context, bakFollowHolder.headImage, entity.getFace() + "");

            // Same follow and chat flow as the plain row, but acting on this holder's button.
            bakFollowHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.getIs_follow() == 1) {
                        Intent intent = new Intent(context, ChatActivity.class);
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
                                // ret 0 means success: the entity is marked as followed and this
                                // holder's button switches to the chat look.
                                if (result.getRet() == 0) {
                                    entity.setIs_follow(1);
                                    bakFollowHolder.followButton.setBackgroundResource(R.drawable.selector_btn_chat);
                                }
                            }
                        });
                }
            });

            // Row tap opens PersonHomeActivity for this user, as for plain rows.
            bakFollowHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", entity.getUid() + "");
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;

            // Example: state 3 hides the spinner and the no-more text and shows the again text;
            // values other than 1 to 3 leave the views unchanged.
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
                    // Hands the reload back to the owner as what = 1 on its Handler.
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }


    /**
     * notifyDataSetChanged rebinds every row, so the footer shows the new state on its next bind.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyDataSetChanged();
    }

    // 1 为底部加载项，2 为有备注名的条目，0 为普通条目
    @Override
    public int getItemViewType(int position) {
        // The footer check runs first, so follows.get is never called at position follows.size().
        // Example: two follows, the first with an empty show name and the second with one, give 3
        // items: position 0 gives 0, position 1 gives 2, position 2 gives 1.
        return (position + 1 == getItemCount()) ? 1 : (StringUtils.isEmpty(follows.get(position).getShow_name()))?0:2;
    }

    @Override
    public int getItemCount() {
        // One extra item for the footer, so an empty list still has one footer row.
        return follows.size() + 1;
    }

    /**
     * Appends for paging; rows already shown keep their positions.
     */
    public void addFollows(List<FriendsEntity> list) {
        follows.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the rows; the footer stays at position 0.
     */
    public void clearFollows() {
        follows.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the child views of item_follows_detail once per holder.
     */
    public class FollowHolder extends RecyclerView.ViewHolder {
        View rootView;

        ImageView vipIcon;
        SimpleDraweeView headImage;
        ImageView followButton;
        TextView sign;
        TextView username;
        UserLevelLayout userLevel;

        public FollowHolder(View rootView) {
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

    /**
     * Same views as FollowHolder, plus the name line from tv_bak_name.
     */
    public class BakFollowHolder extends RecyclerView.ViewHolder {
        View rootView;

        ImageView vipIcon;

        SimpleDraweeView headImage;

        ImageView followButton;

        TextView sign;

        TextView username;

        UserLevelLayout userLevel;

        TextView bakName;

        public BakFollowHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            headImage = (SimpleDraweeView) rootView.findViewById(R.id.img_head);

            followButton = (ImageView) rootView.findViewById(R.id.follow_participate);

            sign = (TextView) rootView.findViewById(R.id.tv_sign);

            username = (TextView) rootView.findViewById(R.id.tv_username);

            userLevel = (UserLevelLayout) rootView.findViewById(R.id.user_level);

            vipIcon = (ImageView) rootView.findViewById(R.id.imv_vip);

            bakName = (TextView) rootView.findViewById(R.id.tv_bak_name);
        }
    }

    /**
     * Holds the three footer views whose visibility onBindViewHolder sets from footerState.
     */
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
