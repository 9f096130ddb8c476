/*
 * Drives a RecyclerView list of ranked participants followed by a single footer row whose look is
 * chosen by a footer state number. Callers feed pages through addItems, reset with clearItems and
 * change the footer with setFooterState. Every position below dataList.size() binds a participant
 * row, and the last position binds the footer. Rows let the user follow a participant through
 * followRequest, open a chat once followed, or open the participant's home page. A follow shows
 * progressDialog while the request runs and rebinds the row on success, and a retry tap on the
 * footer reaches the owner only through the Handler given to the constructor.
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
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.pai.PaiTotalActiveEntity;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PaiTotalActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Picks one of seven placeholder drawables for each loaded picture; see loadPictures.
     */
    private Random random;
    private ProgressDialog progressDialog;
    private Handler handler;

    private com.pelmevex.app251437.api.ApiRequest2<SimpleReplyEntity> followRequest;
    /**
     * Starts at 5, so the footer shows its progress bar until setFooterState or an empty page
     * changes it; bindFooter reads this value.
     */
    private int footerState = 5;

    /**
     * Holds only participant rows; the footer is not stored here, which is why getItemCount adds
     * one.
     */
    List<PaiTotalActiveEntity.DataEntity> dataList;

    public PaiTotalActiveAdapter(Context context, Handler handler) {
        this.context = context;
        this.random = new Random();
        this.handler = handler;

        dataList = new ArrayList<>();
        followRequest = new com.pelmevex.app251437.api.ApiRequest2<>();
        // One dialog is built here and reused for every follow request, so the Context must be
        // able to show a dialog when followUser runs.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.pai_user_following));
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, type 1, and every other position is an item, type 0;
        // with three items the count is four, so position 3 gets type 1.
        return position + 1 == getItemCount() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the participant layout, and any other type gets the footer layout.
        return viewType == 0 ? new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.participate_list_item, parent, false)) : new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) bindItem(holder, position);
        else bindFooter(holder);
    }

    @Override
    public int getItemCount() {
        // Always one more than the data, so an empty list still shows the footer.
        return dataList.size() + 1;
    }

    public void addItems(List<PaiTotalActiveEntity.DataEntity> list) {
        // An empty page switches the footer to state 7, the no-more text. The first non-empty page
        // redraws everything, and later pages are appended after the current last item at index
        // size.
        if (list.size() > 0) {
            int size = dataList.size();
            if (size == 0) {
                dataList.addAll(list);
                notifyDataSetChanged();
            } else {
                dataList.addAll(size, list);
                notifyItemInserted(size);
            }
        } else setFooterState(7);
    }

    public void setFooterState(int nomore) {
        footerState = nomore;
        // The footer always sits at getItemCount() - 1, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    public void clearItems() {
        // The footer row survives clearing, since getItemCount still returns one.
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Binds participant data by position. Visibility is set in every branch because holders are
     * recycled and would otherwise keep an earlier row's state.
     */
    private void bindItem(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = ((ItemViewHolder) holder);
        final PaiTotalActiveEntity.DataEntity entity = dataList.get(position);
        // Only the first row hides its divider.
        if (position == 0) itemHolder.divider.setVisibility(View.GONE);
        else itemHolder.divider.setVisibility(View.VISIBLE);

        itemHolder.name.setText(entity.getUser_name());
        ImageUtils2.loadUri(itemHolder.simpleDraweeViewHead, Uri.parse(entity.getUser_icon()));

        // Positions 0, 1 and 2 show the first, second and third rank icons; later rows hide the
        // rank view with INVISIBLE, so its space is kept.
        switch (position) {
            case 0:
                itemHolder.rank.setImageResource(R.mipmap.icon_subscribe_rank1);
                itemHolder.rank.setVisibility(View.VISIBLE);
                break;
            case 1:
                itemHolder.rank.setImageResource(R.mipmap.icon_subscribe_rank2);
                itemHolder.rank.setVisibility(View.VISIBLE);
                break;
            case 2:
                itemHolder.rank.setImageResource(R.mipmap.icon_subscribe_rank3);
                itemHolder.rank.setVisibility(View.VISIBLE);
                break;
            default:
                itemHolder.rank.setVisibility(View.INVISIBLE);
                break;
        }

        // Only a user_vip value of 1 shows the VIP icon; INVISIBLE keeps the icon's space for
        // other rows.
        if (entity.getUser_vip() == 1) {
            itemHolder.iconVip.setVisibility(View.VISIBLE);
        } else {
            itemHolder.iconVip.setVisibility(View.INVISIBLE);
        }

        /**
         * 设置等级
         */
        itemHolder.userLevelLayout.setLevel(entity.getU_level(), entity.getLv_name(), entity.getUser_gender(), entity.getIs_join_meet(), entity.getGroup_name(), entity.getGroup_color());

        /**
         * 关注
         */
        if (entity.getIs_followed() == 0) {
            //显示关注按钮
            itemHolder.follow.setVisibility(View.VISIBLE);
            // An unfollowed participant gets the follow image. A tap follows when the user is
            // logged in and otherwise opens LoginActivity without following.
            itemHolder.follow.setImageResource(R.drawable.selector_bg_follow);
            itemHolder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        followUser(position, entity);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            //显示聊天按钮
            itemHolder.follow.setVisibility(View.VISIBLE);
            // A followed participant gets the chat image instead; a logged-in tap opens
            // ChatActivity with uid, nickname and head image passed as strings.
            itemHolder.follow.setImageResource(R.drawable.selector_btn_chat);
            itemHolder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        Intent it = new Intent(context, ChatActivity.class);
                        it.putExtra("uid", entity.getUser_id() + "");
                        it.putExtra("nickname", entity.getUser_name() + "");
                        it.putExtra("headimagename", entity.getUser_icon() + "");
                        context.startActivity(it);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }

        itemHolder.number.setText(entity.getNum_str());


        // Shows one picture view per image URL, filling slots in order and hiding unused ones.
        // With no images the whole container is GONE; with two images, slots one and two load and
        // slots three and four go INVISIBLE.
        switch (entity.getImg().size()) {
            case 0:
                itemHolder.listPic01.setVisibility(View.INVISIBLE);
                itemHolder.listPic02.setVisibility(View.INVISIBLE);
                itemHolder.listPic03.setVisibility(View.INVISIBLE);
                itemHolder.listPic04.setVisibility(View.INVISIBLE);
                itemHolder.pic_container.setVisibility(View.GONE);
                break;
            case 1:
                loadPictures(Uri.parse(entity.getImg().get(0)), itemHolder.listPic01);
                itemHolder.listPic01.setVisibility(View.VISIBLE);
                itemHolder.listPic02.setVisibility(View.INVISIBLE);
                itemHolder.listPic03.setVisibility(View.INVISIBLE);
                itemHolder.listPic04.setVisibility(View.INVISIBLE);
                itemHolder.pic_container.setVisibility(View.VISIBLE);
                break;
            case 2:
                loadPictures(Uri.parse(entity.getImg().get(0)), itemHolder.listPic01);
                itemHolder.listPic01.setVisibility(View.VISIBLE);
                loadPictures(Uri.parse(entity.getImg().get(1)), itemHolder.listPic02);
                itemHolder.listPic02.setVisibility(View.VISIBLE);
                itemHolder.listPic03.setVisibility(View.INVISIBLE);
                itemHolder.listPic04.setVisibility(View.INVISIBLE);
                itemHolder.pic_container.setVisibility(View.VISIBLE);
                break;
            case 3:
                loadPictures(Uri.parse(entity.getImg().get(0)), itemHolder.listPic01);
                itemHolder.listPic01.setVisibility(View.VISIBLE);
                loadPictures(Uri.parse(entity.getImg().get(1)), itemHolder.listPic02);
                itemHolder.listPic02.setVisibility(View.VISIBLE);
                loadPictures(Uri.parse(entity.getImg().get(2)), itemHolder.listPic03);
                itemHolder.listPic03.setVisibility(View.VISIBLE);
                itemHolder.listPic04.setVisibility(View.INVISIBLE);
                itemHolder.pic_container.setVisibility(View.VISIBLE);
                break;
            case 4:
                loadPictures(Uri.parse(entity.getImg().get(0)), itemHolder.listPic01);
                itemHolder.listPic01.setVisibility(View.VISIBLE);
                loadPictures(Uri.parse(entity.getImg().get(1)), itemHolder.listPic02);
                itemHolder.listPic02.setVisibility(View.VISIBLE);
                loadPictures(Uri.parse(entity.getImg().get(2)), itemHolder.listPic03);
                itemHolder.listPic03.setVisibility(View.VISIBLE);
                loadPictures(Uri.parse(entity.getImg().get(3)), itemHolder.listPic04);
                itemHolder.listPic04.setVisibility(View.VISIBLE);
                itemHolder.pic_container.setVisibility(View.VISIBLE);
                break;
        }


        // Tapping the row opens PersonHomeActivity with the user id, this row's position and a
        // flag marking entry from this list.
        itemHolder.listItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", entity.getUser_id() + "");
                intent.putExtra("active_position", position);
                intent.putExtra("enter_from_total_active", true);
                context.startActivity(intent);
            }
        });

        // Runs after the follow branch and overrides its visibility, so the logged-in user's own
        // row never shows a follow or chat button.
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUid2() == entity.getUser_id()) {
            itemHolder.follow.setVisibility(View.GONE);
        } else {
            itemHolder.follow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets one randomly picked placeholder as both the loading image and the failure image before
     * starting the load, so a failed URL keeps showing that placeholder.
     */
    private void loadPictures(Uri uri, SimpleDraweeView view) {
        if (random == null) random = new Random();
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = view.getHierarchy();
        // nextInt(7) gives an index from 0 to 6, so PlaceholderDrawables.drawables needs at least
        // seven entries.
        Drawable placeholder = PlaceholderDrawables.drawables[random.nextInt(7)];
        hierarchy.setPlaceholderImage(placeholder);
        hierarchy.setFailureImage(placeholder);
        view.setImageURI(uri);
    }

    private void bindFooter(RecyclerView.ViewHolder holder) {
        final FooterViewHolder footerHolder = ((FooterViewHolder) holder);
        // State 5 shows the progress bar, 6 the load-more text, 7 the no-more text and 8 the retry
        // text; any other value leaves the footer views as they were.
        switch (footerState) {
            case 5:
                footerHolder.proFooter.setVisibility(View.VISIBLE);
                footerHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerHolder.tvFooterNomore.setVisibility(View.GONE);
                footerHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 6:
                footerHolder.proFooter.setVisibility(View.GONE);
                footerHolder.tvFooterLoadmore.setVisibility(View.VISIBLE);
                footerHolder.tvFooterNomore.setVisibility(View.GONE);
                footerHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 7:
                footerHolder.proFooter.setVisibility(View.GONE);
                footerHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerHolder.tvFooterNomore.setVisibility(View.VISIBLE);
                footerHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 8:
                footerHolder.proFooter.setVisibility(View.GONE);
                footerHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerHolder.tvFooterNomore.setVisibility(View.GONE);
                footerHolder.tvFooterAgain.setVisibility(View.VISIBLE);
                // Only the retry text gets a click listener; a tap sends message 1204 to the
                // Handler given to the constructor, which leaves the reload to its owner.
                footerHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1204);
                    }
                });
                break;
        }
    }


    /**
     * position and entity are the ones captured when the row was bound, and they are used to
     * update that row after a successful reply.
     */
    private void followUser(final int position, final PaiTotalActiveEntity.DataEntity entity) {
        followRequest.followUser(entity.getUser_id() + "", 1, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity result) {
                SimpleReplyEntity response = (SimpleReplyEntity) result;
                {
                    super.onSuccess(response);
                    // Only a ret of 0 marks the entity followed and rebinds its row, which
                    // switches the button to chat; any other reply leaves the row unchanged.
                    if (response.getRet() == 0) {
                        entity.setIs_followed(1);
                        PaiTotalActiveAdapter.this.notifyItemChanged(position);
                        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The shared dialog is shown before the request starts and dismissed in onAfter.
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Lets the owner change one row's follow flag. position must index dataList, since the footer
     * position has no entry and get would throw.
     */
    public void updateFollowState(int position, int followState) {
        dataList.get(position).setIs_followed(followState);
        notifyItemChanged(position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.simpleDraweeView_head_participate)       SimpleDraweeView simpleDraweeViewHead;
        @BindView(R.id.icon_vip_participate)                    ImageView iconVip;
        @BindView(R.id.name_participate)                        TextView name;
        @BindView(R.id.level_view)                              UserLevelLayout userLevelLayout;
        @BindView(R.id.number_participate)                      TextView number;
        @BindView(R.id.rank_participate)                        ImageView rank;
        @BindView(R.id.follow_participate)                      ImageView follow;
        @BindView(R.id.participate_pic_container)               LinearLayout pic_container;
        @BindView(R.id.participate_list_pic_01)                 SimpleDraweeView listPic01;
        @BindView(R.id.participate_list_pic_02)                 SimpleDraweeView listPic02;
        @BindView(R.id.participate_list_pic_03)                 SimpleDraweeView listPic03;
        @BindView(R.id.participate_list_pic_04)                 SimpleDraweeView listPic04;
        @BindView(R.id.participate_List_item_container)         LinearLayout listItemContainer;
        @BindView(R.id.divider)                                 View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The constructor hides the progress bar and two of the texts right after binding; bindFooter
     * then sets all four for states 5 to 8 according to footerState.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_footer)                              ProgressBar proFooter;
        @BindView(R.id.tv_footer_nomore)                        TextView tvFooterNomore;
        @BindView(R.id.tv_footer_again)                         TextView tvFooterAgain;
        @BindView(R.id.ll_footer)                               LinearLayout llFooter;
        @BindView(R.id.tv_footer_loadmore)                      TextView tvFooterLoadmore;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            proFooter.setVisibility(View.GONE);
            tvFooterNomore.setVisibility(View.GONE);
            tvFooterAgain.setVisibility(View.GONE);
        }
    }

}
