/*
 * Builds a RecyclerView of recommended users with exactly one footer row after them. Every
 * position except the last gets view type 1, a user card, and the last position gets view type 3,
 * the footer. A card shows the avatar, an optional popularity label, play and voice icons, name,
 * distance, age, height and like count. Its greet button sends a Message to the fragment's
 * handler, and tapping the card opens the user's home page. The footer's look follows footerState,
 * set through setFooterState. Retry sends a message back to the handler, and the no-more view
 * posts an IntBox on the application bus.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.pai.PaiFriendRecommendEntity;
import com.pelmevex.app251437.fragment.pai.PaiFriendRecommendFragment;
import com.pelmevex.app251437.model.flags.IntBox;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PaiFriendRecommendAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;

    private List<PaiFriendRecommendEntity.PaiFriendRecommendData> list;
    /**
     * Receives the greet requests (what 0, arg1 = user id) and the retry request (what 1103) from
     * this adapter.
     */
    private PaiFriendRecommendFragment.WeakHandler handler;

    // footer states: 1103 loading, 1104 can load more, 1105 no more, 1106 retry
    private int footerState = 1103;

    public PaiFriendRecommendAdapter(Context context, PaiFriendRecommendFragment.WeakHandler handler) {
        this.context = context;
        this.list = new ArrayList<>();
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position. For example, 3 users give a count of 4, so
        // positions 0 to 2 are type 1 and position 3 is type 3. With no users, position 0 alone is
        // the footer.
        return position < getItemCount() - 1 ? 1 : 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(R.layout.item_pai_friend_recommend, parent, false);
                holder = new PaiFriendHolder(view);
                break;
            }
            case 3: {
                View view = inflater.inflate(R.layout.item_footer, parent, false);
                holder = new FooterHolder(view);
                break;
            }
            default: {
                // getItemViewType returns only 1 or 3, so this branch is reached only for a type
                // this adapter never reports.
                holder = null;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaiFriendHolder) {
            PaiFriendHolder friendHolder = (PaiFriendHolder) holder;
            // Card positions run from 0 to list.size() - 1 because the footer takes position
            // list.size(), so this get stays in range.
            final PaiFriendRecommendEntity.PaiFriendRecommendData data = list.get(position);

            friendHolder.avatar.setImageURI(data.getAvatar());

            // Holders are recycled, so every branch sets the label's visibility. Otherwise a
            // reused card could keep a previous user's label. Tag 1 and tag 2 each get their own
            // text and background, and any other value hides the label.
            if (data.getHot_tag() == 1) {
                friendHolder.rankText.setVisibility(View.VISIBLE);
                friendHolder.rankText.setText("超人气");
                friendHolder.rankText.setBackgroundResource(R.mipmap.text_pai_rank);
            } else if (data.getHot_tag() == 2) {
                friendHolder.rankText.setVisibility(View.VISIBLE);
                friendHolder.rankText.setText("人气");
                friendHolder.rankText.setBackgroundResource(R.mipmap.text_pai_rank1);
            } else {
                friendHolder.rankText.setVisibility(View.GONE);
            }

            if (data.getAvatar_type() == 2) {
                friendHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                friendHolder.playIcon.setVisibility(View.GONE);
            }

            if (data.getHave_audio() == 1) {
                friendHolder.voiceIcon.setVisibility(View.VISIBLE);
            } else {
                friendHolder.voiceIcon.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats both null and "" as empty, so a missing height gives
            // INVISIBLE here.
            if (TextUtils.isEmpty(data.getHeight())) {
                friendHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                friendHolder.divider.setVisibility(View.VISIBLE);
            }
            friendHolder.nameText.setText(data.getUser_name());
            friendHolder.locationText.setText(data.getDistance());
            // Both age branches also set the divider, so they decide its final visibility.
            // Comparing from the literal means a null age takes the else branch.
            if ("0岁".equals(data.getAge())) {
                friendHolder.ageText.setVisibility(View.GONE);
                friendHolder.divider.setVisibility(View.GONE);
            } else {
                friendHolder.ageText.setVisibility(View.VISIBLE);
                friendHolder.divider.setVisibility(View.VISIBLE);
                friendHolder.ageText.setText(data.getAge());
            }
            friendHolder.heightText.setText(data.getHeight());
            friendHolder.likeNumText.setText(data.getLike_times_total());

            friendHolder.hiButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Greeting yourself shows a toast and sends nothing. Any other user goes to
                    // the handler as a message with what 0 and the target's user id in arg1.
                    if (UserManager.getInstance().getUid2() == data.getUser_id()) {
                        Toast.makeText(context, "不能向自己打招呼哦", Toast.LENGTH_SHORT).show();
                    } else {
                        Message msg = new Message();
                        msg.arg1 = data.getUser_id();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }
            });

            friendHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failure while starting the activity is caught and printed, so the tap
                    // simply leaves the list as it is.
                    try {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", String.valueOf(data.getUser_id()));
                        intent.putExtra("enter_type", "enter_jiayou");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (holder instanceof FooterHolder) {
            bindFooter(holder);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, which exists even when the list is empty.
        return list.size() + 1;
    }

    /**
     * 底部视图绑定
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterHolder footerHolder = (FooterHolder) holder;
        // Each known state sets all four footer views, because a rebound footer must not keep the
        // visibility from its previous state. An unknown state changes nothing.
        switch (footerState) {
            case 1103: {
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            }
            case 1104: {
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            }
            case 1105: {
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.VISIBLE);
                // In this state the no-more view gets fixed text and a click listener on every
                // bind.
                footerHolder.noMoreText.setText("查看全部");
                footerHolder.noMoreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDataEntity userData = UserManager.getInstance().getUserData();
                        // Gender 2 posts IntBox(2). A null user record or any other gender posts
                        // IntBox(1).
                        if (userData != null && userData.getGender() == 2) {
                            MyApplication.getBus().post(new IntBox(2));
                        } else {
                            MyApplication.getBus().post(new IntBox(1));
                        }
                    }
                });
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            }
            case 1106: {
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.VISIBLE);
                footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends an empty message whose what equals the loading state's value,
                        // leaving the handler to start the reload.
                        handler.sendEmptyMessage(1103);
                    }
                });

                break;
            }
            default: {

            }
        }
    }

    /**
     * Null or empty input is ignored without any notification. Otherwise the rows are appended and
     * the whole list is refreshed, which also moves the footer down.
     */
    public void appendList(List<PaiFriendRecommendEntity.PaiFriendRecommendData> data) {
        if (data != null) {
            if (data.size() != 0) {
                list.addAll(data);
                notifyDataSetChanged();
            }
        }

    }

    /**
     * 设置底部的状态
     */
    public void setFooterState(int state) {
        this.footerState = state;
        // getItemCount() - 1 equals list.size(), the footer's position, so only the footer is
        // rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    public void clearList() {
        // Does not notify the RecyclerView. Until something triggers a refresh, the view still
        // holds the old positions. appendList refreshes only when given a non-empty list.
        list.clear();
    }


    /**
     * Looks up each child view once per inflated card, so binding does not search the layout
     * again.
     */
    class PaiFriendHolder extends RecyclerView.ViewHolder {
        View itemView;
        SimpleDraweeView avatar;
        ImageView hiButton;
        ImageView voiceIcon;
        TextView rankText;
        TextView likeNumText;
        TextView nameText;
        TextView locationText;
        TextView ageText;
        TextView heightText;
        View divider;
        ImageView playIcon;

        public PaiFriendHolder(View itemView) {
            super(itemView);

            // Keeps its own reference to the card's root view, which onBindViewHolder uses for the
            // card-wide click.
            this.itemView = itemView;
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.smw_image);
            hiButton = (ImageView) itemView.findViewById(R.id.smv_hi);
            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
            rankText = (TextView) itemView.findViewById(R.id.tv_rank);
            likeNumText = (TextView) itemView.findViewById(R.id.tv_pai_like_num);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            ageText = (TextView) itemView.findViewById(R.id.tv_age);
            heightText = (TextView) itemView.findViewById(R.id.tv_height);
            divider = itemView.findViewById(R.id.line);
            playIcon = (ImageView) itemView.findViewById(R.id.imv_play);
        }
    }

    /**
     * Footer Holder
     * <p/>
     * 上拉加载时的 Holder 类
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView retryText, loadMoreText, noMoreText;
        LinearLayout footerLayout;

        public FooterHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.pro_footer);
            noMoreText = (TextView) view.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) view.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) view.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) view.findViewById(R.id.ll_footer);
        }
    }
}
