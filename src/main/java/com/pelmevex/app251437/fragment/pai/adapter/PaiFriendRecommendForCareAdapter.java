/*
 * Feeds a RecyclerView with a list of recommended users: one leading row from the empty layout,
 * one row per entry in dataList, and a trailing footer whose look follows footerState. Callers
 * append pages through addData, empty the list through clearData or clearAndReload, and move the
 * footer between spinner, load-more, no-more and retry through setFooterState; a tap on retry only
 * posts message 1204 to the caller's handler. Each user row shows name, avatar, VIP mark, level,
 * counts, up to four pictures and a follow or chat button, and a follow tap calls the follow API
 * and, when ret is 0, rebinds that row as followed.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.pai.PaiTotalActiveEntity;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 功能:推荐关注-适配器
 */

public class PaiFriendRecommendForCareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: NORMAL_DATA inflates a user row, EMPTY_VIEW the leading empty layout, and
     * EMPTY_DATA the footer.
     */
    private final static int NORMAL_DATA = 0;
    private final static int EMPTY_DATA = 1;
    private final static int EMPTY_VIEW = 2;

    /**
     * Footer mode read by bindFooter: 5 spinner, 6 load-more text, 7 no-more text, 8 retry text;
     * any other value leaves the footer views as they were. It starts at 5, so the first footer
     * shows the spinner.
     */
    private int footerState = 5;
    private Context context;
    private Random random;
    /**
     * Caller's handler; the adapter only ever sends it message 1204, when the retry text is
     * tapped.
     */
    private Handler handler;
    /**
     * User entries shown in rows 1 to size, where adapter row n shows dataList.get(n - 1).
     */
    List<PaiTotalActiveEntity.DataEntity> dataList;
    private ApiRequest2<SimpleReplyEntity> followRequest;
    private ProgressDialog progressDialog;


    /**
     * The spinner dialog is built once here and is reused by every follow request; the context
     * must be able to host a dialog and start activities.
     */
    public PaiFriendRecommendForCareAdapter(Context context, Handler handler) {
        this.context = context;
        random = new Random();
        this.handler = handler;
        dataList = new ArrayList<>();
        followRequest = new ApiRequest2<>();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.pai_user_following));
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always the leading layout, rows 1 to size are users, and every row after that
        // is the footer; with 3 entries, rows 1 to 3 are users and row 4 is the footer.
        if (position == 0) {
            return EMPTY_VIEW;
        } else if (dataList != null && position > 0 && position <= dataList.size()) {
            return NORMAL_DATA;
        } else {
            return EMPTY_DATA;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NORMAL_DATA) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.participate_list_item, parent, false));
        } else if (viewType == EMPTY_VIEW) {
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_pai_friend_empty_layout, parent, false));
        } else {
            // EMPTY_DATA, and any other type, gets the footer layout.
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Subtracting one skips the leading row, so bindItem receives a dataList index; the
            // leading row has nothing to bind.
            bindItem(holder, position - 1);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }
    }

    @Override
    public int getItemCount() {
        // One leading row plus one footer are added to the entries, so an empty list still yields
        // two rows.
        return dataList.size() + 2;
    }


    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.simpleDraweeView_head_participate)
        SimpleDraweeView simpleDraweeViewHead;        //头像
        @BindView(R.id.icon_vip_participate)
        ImageView iconVip;                //vip认证与不认证
        @BindView(R.id.name_participate)
        TextView name;             //名字
        @BindView(R.id.level_view)
        UserLevelLayout userLevelLayout;    //用户的等级信息
        @BindView(R.id.number_participate)
        TextView number;                   //赞和转发评论数
        @BindView(R.id.rank_participate)
        ImageView rank;                    //排名
        @BindView(R.id.follow_participate)
        ImageView follow;                  //关注和私聊

        @BindView(R.id.participate_pic_container)
        LinearLayout pic_container;     // 图片Parent View
        @BindView(R.id.participate_list_pic_01)
        SimpleDraweeView listPic01;     // 图片01
        @BindView(R.id.participate_list_pic_02)
        SimpleDraweeView listPic02;     // 图片02
        @BindView(R.id.participate_list_pic_03)
        SimpleDraweeView listPic03;     // 图片03
        @BindView(R.id.participate_list_pic_04)
        SimpleDraweeView listPic04;     // 图片04

        @BindView(R.id.participate_List_item_container)
        LinearLayout listItemContainer;   //整个item的父布局
        @BindView(R.id.divider)
        View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends a page of entries; an empty page instead switches the footer to no-more (7) and
     * leaves the list untouched. The argument must not be null.
     */
    public void addData(List<PaiTotalActiveEntity.DataEntity> datBeanList) {
        if (datBeanList.size() > 0) {
            int temp = dataList.size();
            // Either branch adds the new entries after the existing ones and then redraws every
            // row.
            if (temp == 1) {
                dataList.addAll(datBeanList);
                notifyDataSetChanged();
            } else {
                dataList.addAll(temp, datBeanList);
                notifyDataSetChanged();
            }
        } else {
            setFooterState(7);
        }
    }

    /**
     * Empties the list and redraws every row; it fetches nothing itself.
     */
    public void clearAndReload() {
        dataList.clear();
        clearData();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last row, index dataList.size() + 1, so only that row is
        // rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pro_footer)
        ProgressBar proFooter;
        @BindView(R.id.tv_footer_nomore)
        TextView tvFooterNomore;
        @BindView(R.id.tv_footer_again)
        TextView tvFooterAgain;
        @BindView(R.id.ll_footer)
        LinearLayout llFooter;
        @BindView(R.id.tv_footer_loadmore)
        TextView tvFooterLoadmore;


        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Spinner, no-more and retry start hidden; bindFooter then shows the view that matches
            // footerState.
            proFooter.setVisibility(View.GONE);
            tvFooterNomore.setVisibility(View.GONE);
            tvFooterAgain.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the list and redraws, leaving only the leading row and the footer.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }


    /**
     * Fills one user row, where position is the dataList index and not the adapter row.
     * Visibilities are set on both branches of each check because a reused holder keeps whatever
     * an earlier entry left.
     */
    private void bindItem(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final PaiTotalActiveEntity.DataEntity data = dataList.get(position);
        // The first user row has no divider above it.
        if (position == 0) {
            itemViewHolder.divider.setVisibility(View.GONE);
        } else {
            itemViewHolder.divider.setVisibility(View.VISIBLE);
        }
        itemViewHolder.name.setText(data.getUser_name());


        if (!StringUtils.isEmpty(data.getUser_icon())) {
            ImageUtils2.loadUri(itemViewHolder.simpleDraweeViewHead, Uri.parse(data.getUser_icon()));
        }

        // The first three entries get rank badges 1, 2 and 3; later entries hide the badge with
        // INVISIBLE, which keeps its space in the layout.
        switch (position) {
            case 0:
                itemViewHolder.rank.setImageResource(R.mipmap.icon_subscribe_rank1);
                itemViewHolder.rank.setVisibility(View.VISIBLE);
                break;
            case 1:
                itemViewHolder.rank.setImageResource(R.mipmap.icon_subscribe_rank2);
                itemViewHolder.rank.setVisibility(View.VISIBLE);
                break;
            case 2:
                itemViewHolder.rank.setImageResource(R.mipmap.icon_subscribe_rank3);
                itemViewHolder.rank.setVisibility(View.VISIBLE);
                break;
            default:
                itemViewHolder.rank.setVisibility(View.INVISIBLE);
                break;
        }

        // Only a user_vip value of exactly 1 shows the VIP mark.
        if (data.getUser_vip() == 1) {
            itemViewHolder.iconVip.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.iconVip.setVisibility(View.INVISIBLE);
        }

        itemViewHolder.userLevelLayout.setLevel(data.getU_level(), data.getLv_name(), data.getUser_gender(), data.getIs_join_meet(), data.getGroup_name(), data.getGroup_color());

        // With is_followed 0 the button follows, after login if needed; any other value turns it
        // into a chat button.
        if (data.getIs_followed() == 0) {
            itemViewHolder.follow.setVisibility(View.VISIBLE);
            itemViewHolder.follow.setImageResource(R.drawable.selector_bg_follow);
            itemViewHolder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        // position is the dataList index captured at bind time, and followUser
                        // adds one to reach the adapter row.
                        followUser(position, data);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            itemViewHolder.follow.setVisibility(View.VISIBLE);
            itemViewHolder.follow.setImageResource(R.drawable.selector_btn_chat);
            itemViewHolder.follow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(context, ChatActivity.class);
                        // Values are joined to "" so that Strings are passed, which means a null
                        // name or icon arrives as the text "null".
                        intent.putExtra("uid", "" + data.getUser_id());
                        intent.putExtra("nickname", "" + data.getUser_name());
                        intent.putExtra("headimagename", "" + data.getUser_icon());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }

        itemViewHolder.number.setText(data.getNum_str());

        // 图片
        if (data.getImg() != null) {
            // Each image gets one picture slot, for lists of zero to four images. With two images,
            // slots 1 and 2 load and show, slots 3 and 4 turn INVISIBLE and the row stays visible;
            // with none, the whole picture row is hidden with GONE.
            switch (data.getImg().size()) {
                case 0:
                    itemViewHolder.listPic01.setVisibility(View.INVISIBLE);
                    itemViewHolder.listPic02.setVisibility(View.INVISIBLE);
                    itemViewHolder.listPic03.setVisibility(View.INVISIBLE);
                    itemViewHolder.listPic04.setVisibility(View.INVISIBLE);
                    itemViewHolder.pic_container.setVisibility(View.GONE);
                    break;
                case 1:
                    loadImage(Uri.parse(data.getImg().get(0)), itemViewHolder.listPic01);
                    itemViewHolder.listPic01.setVisibility(View.VISIBLE);
                    itemViewHolder.listPic02.setVisibility(View.INVISIBLE);
                    itemViewHolder.listPic03.setVisibility(View.INVISIBLE);
                    itemViewHolder.listPic04.setVisibility(View.INVISIBLE);
                    itemViewHolder.pic_container.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    loadImage(Uri.parse(data.getImg().get(0)), itemViewHolder.listPic01);
                    itemViewHolder.listPic01.setVisibility(View.VISIBLE);
                    loadImage(Uri.parse(data.getImg().get(1)), itemViewHolder.listPic02);
                    itemViewHolder.listPic02.setVisibility(View.VISIBLE);
                    itemViewHolder.listPic03.setVisibility(View.INVISIBLE);
                    itemViewHolder.listPic04.setVisibility(View.INVISIBLE);
                    itemViewHolder.pic_container.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    loadImage(Uri.parse(data.getImg().get(0)), itemViewHolder.listPic01);
                    itemViewHolder.listPic01.setVisibility(View.VISIBLE);
                    loadImage(Uri.parse(data.getImg().get(1)), itemViewHolder.listPic02);
                    itemViewHolder.listPic02.setVisibility(View.VISIBLE);
                    loadImage(Uri.parse(data.getImg().get(2)), itemViewHolder.listPic03);
                    itemViewHolder.listPic03.setVisibility(View.VISIBLE);
                    itemViewHolder.listPic04.setVisibility(View.INVISIBLE);
                    itemViewHolder.pic_container.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    loadImage(Uri.parse(data.getImg().get(0)), itemViewHolder.listPic01);
                    itemViewHolder.listPic01.setVisibility(View.VISIBLE);
                    loadImage(Uri.parse(data.getImg().get(1)), itemViewHolder.listPic02);
                    itemViewHolder.listPic02.setVisibility(View.VISIBLE);
                    loadImage(Uri.parse(data.getImg().get(2)), itemViewHolder.listPic03);
                    itemViewHolder.listPic03.setVisibility(View.VISIBLE);
                    loadImage(Uri.parse(data.getImg().get(3)), itemViewHolder.listPic04);
                    itemViewHolder.listPic04.setVisibility(View.VISIBLE);
                    itemViewHolder.pic_container.setVisibility(View.VISIBLE);
                    break;
            }
        }
        itemViewHolder.listItemContainer.setOnClickListener(new View.OnClickListener() {// 点击item
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", "" + data.getUser_id());
                // active_position carries the dataList index, not the adapter row.
                intent.putExtra("active_position", position);
                intent.putExtra("enter_from_total_active", true);
                context.startActivity(intent);
            }
        });
        // This check runs last, so it overrides the VISIBLE set above: the signed-in user's own
        // entry gets no follow or chat button.
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUid2() == data.getUser_id()) {
            itemViewHolder.follow.setVisibility(View.GONE);
        } else {
            itemViewHolder.follow.setVisibility(View.VISIBLE);
        }

    }



    /**
     * Gives each picture a randomly chosen placeholder, which also serves as the failure image,
     * before the load starts. The generator is recreated if it is null.
     */
    private void loadImage(Uri uri, SimpleDraweeView imageView) {
        if (random == null) {
            random = new Random();
        }
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        // nextInt(7) yields 0 to 6, so PlaceholderDrawables.drawables needs at least seven
        // entries.
        Drawable drawable = PlaceholderDrawables.drawables[random.nextInt(7)];
        hierarchy.setPlaceholderImage(drawable);
        hierarchy.setFailureImage(drawable);
        imageView.setImageURI(uri);
    }

    /**
     * Each known state shows exactly one of the four footer views and hides the other three.
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        switch (footerState) {
            case 5:
                footerViewHolder.proFooter.setVisibility(View.VISIBLE);
                footerViewHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 6:
                footerViewHolder.proFooter.setVisibility(View.GONE);
                footerViewHolder.tvFooterLoadmore.setVisibility(View.VISIBLE);
                footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 7:
                footerViewHolder.proFooter.setVisibility(View.GONE);
                footerViewHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerViewHolder.tvFooterNomore.setVisibility(View.VISIBLE);
                footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 8:
                footerViewHolder.proFooter.setVisibility(View.GONE);
                footerViewHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                footerViewHolder.tvFooterAgain.setVisibility(View.VISIBLE);
                // This listener is attached only when state 8 is bound.
                footerViewHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap reloads nothing here; it only sends message 1204 and leaves the
                        // response to the caller's handler.
                        handler.sendEmptyMessage(1204);
                    }
                });
                break;
        }
    }

    /**
     * Sends a follow request for the entry's user id with 1 as the second argument; the shared
     * dialog is shown in onBefore and dismissed in onAfter.
     */
    private void followUser(final int position, final PaiTotalActiveEntity.DataEntity data) {
        followRequest.followUser("" + data.getUser_id(), 1, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity simpleReplyEntity) {
                super.onSuccess(simpleReplyEntity);
                // Only ret 0 counts as success; any other reply changes nothing and shows no
                // message.
                if (simpleReplyEntity.getRet() == 0) {
                    data.setIs_followed(1);
                    // Adds one for the leading row, so data index 2 rebinds adapter row 3; because
                    // is_followed is now 1, the rebind turns the button into chat.
                    notifyItemChanged(position + 1);
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Uses the single dialog built in the constructor, so every request shows and
                // dismisses the same instance.
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progressDialog.dismiss();
            }
        });
    }

}
