/*
 * Feeds a RecyclerView with a ranked list of users, followed by one trailing footer row that shows
 * a loading state. Each user row shows a name, avatar, VIP mark, level, a count text and up to
 * four pictures. The host adds pages with addData, empties the list with clear, and drives the
 * footer through setFooterState; bindFooter reads the footerState those calls set. Follow taps go
 * through followApi, which shows progressDialog for the length of the request and marks the entity
 * followed on success. Retry taps in the footer are passed back to the host through its Handler.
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
import com.pelmevex.app251437.entity.pai.Pai24hActiveEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Pai24hActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the user rows in display order. For every position below getItemCount() - 1, the
     * adapter position equals the list index.
     */
    private List<Pai24hActiveEntity.DataEntity> dataList;
    private Context context;
    /**
     * Selects which footer views bindFooter shows. It starts at 5, which shows only the progress
     * bar. Only 5, 6, 7 and 8 have cases; any other value leaves the footer views as they were
     * last bound.
     */
    private int footerState = 5;
    /**
     * Picks a random placeholder drawable for each picture in loadPicture.
     */
    private Random random;
    private Handler handler;
    private ApiRequest2<SimpleReplyEntity> followApi;
    /**
     * One dialog shared by every follow request. It is configured here with a spinner and a
     * message, so followUser only has to show and dismiss it.
     */
    private ProgressDialog progressDialog;

    public Pai24hActiveAdapter(Context context, Handler handler) {
        this.context = context;
        random = new Random();
        this.handler = handler;
        dataList = new ArrayList<>();
        followApi = new ApiRequest2<>();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.pai_user_following));
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 1) and every other position is a user row (type
        // 0). With 3 entries, getItemCount() is 4, so position 3 is type 1 and positions 0 to 2
        // are type 0. With no entries, position 0 is the footer.
        return position + 1 == getItemCount() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a user row and any other type inflates the footer. attachToRoot is false
        // because RecyclerView attaches the view itself.
        return viewType == 0 ? new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.participate_list_item, parent, false)) : new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches by holder class rather than by viewType. The two agree because
        // onCreateViewHolder built the holder from that type.
        if (holder instanceof ItemViewHolder) {
            bindItem(holder, position);
        } else {
            bindFooter(holder);
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so the count never drops below 1, even after clear.
        return dataList.size() + 1;
    }

    public void addData(List<Pai24hActiveEntity.DataEntity> list) {
        // An empty page adds no rows. Instead it switches the footer to state 7, which shows the
        // no-more text.
        if (list.size() > 0) {
            int size = dataList.size();
            // The first page triggers a full refresh. Later pages are appended at the old size,
            // ahead of the footer, and the change is reported at that index.
            if (size == 0) {
                dataList.addAll(list);
                notifyDataSetChanged();
            } else {
                dataList.addAll(size, list);
                notifyItemInserted(size);
            }
        } else {
            setFooterState(7);
        }
    }

    public void setFooterState(int state) {
        footerState = state;
        // getItemCount() - 1 is the footer's position, so only the footer is rebound, and
        // bindFooter then reads the new footerState.
        notifyItemChanged(getItemCount() - 1);
    }

    public void clear() {
        // Leaves only the footer. footerState is not reset, so the footer keeps its last state.
        dataList.clear();
        notifyDataSetChanged();
    }

    private void bindItem(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // position is always below dataList.size() here, because the footer position is routed to
        // bindFooter instead.
        final Pai24hActiveEntity.DataEntity entity = dataList.get(position);
        itemHolder.name.setText(entity.getUser_name());
        ImageUtils2.loadUri(itemHolder.simpleDraweeViewHead, Uri.parse(entity.getUser_icon()));
        // Only the first row is drawn without its divider.
        if (position == 0) {
            itemHolder.divider.setVisibility(View.GONE);
        } else {
            itemHolder.divider.setVisibility(View.VISIBLE);
        }
        // Positions 0, 1 and 2 get the three rank badges. Later rows set the rank view INVISIBLE
        // rather than GONE, so it still takes up its layout space.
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
        // Only a VIP value of exactly 1 shows the badge; any other value hides it.
        if (entity.getUser_vip() == 1) {
            itemHolder.iconVip.setVisibility(View.VISIBLE);
        } else {
            itemHolder.iconVip.setVisibility(View.INVISIBLE);
        }
        itemHolder.userLevelLayout.setLevel(entity.getU_level(), entity.getLv_name(), entity.getUser_gender(), entity.getIs_join_meet(), entity.getGroup_name(), entity.getGroup_color());
        // An is_followed of 0 makes the button a follow action; any other value makes it a chat
        // action. In both cases a logged-out user is sent to LoginActivity instead.
        if (entity.getIs_followed() == 0) {
            itemHolder.follow.setVisibility(View.VISIBLE);
            itemHolder.follow.setImageResource(R.drawable.selector_bg_follow);
            // The listener captures position and entity at bind time. After a successful follow,
            // notifyItemChanged rebinds the row, and this listener is replaced with the chat one.
            itemHolder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserManager.getInstance().isLogin()) {
                        followUser(position, entity);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            itemHolder.follow.setVisibility(View.VISIBLE);
            itemHolder.follow.setImageResource(R.drawable.selector_btn_chat);
            itemHolder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserManager.getInstance().isLogin()) {
                        Intent intent = new Intent(context, ChatActivity.class);
                        // String concatenation makes every extra a String, including the numeric
                        // user id.
                        intent.putExtra("uid", "" + entity.getUser_id());
                        intent.putExtra("nickname", "" + entity.getUser_name());
                        intent.putExtra("headimagename", "" + entity.getUser_icon());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
        itemHolder.number.setText(entity.getNum_str());

        // The number of image URLs decides how many of the four picture slots are filled, in
        // order. With two URLs, slots 1 and 2 load them and slots 3 and 4 become INVISIBLE. With
        // none, the whole container is GONE, so the row reserves no picture space.
        switch (entity.getImg().size()) {
            case 0:
                itemHolder.listPic01.setVisibility(View.INVISIBLE);
                itemHolder.listPic02.setVisibility(View.INVISIBLE);
                itemHolder.listPic03.setVisibility(View.INVISIBLE);
                itemHolder.listPic04.setVisibility(View.INVISIBLE);
                itemHolder.pic_container.setVisibility(View.GONE);
                break;
            case 1:
                loadPicture(Uri.parse(entity.getImg().get(0)), itemHolder.listPic01);
                itemHolder.listPic01.setVisibility(View.VISIBLE);
                itemHolder.listPic02.setVisibility(View.INVISIBLE);
                itemHolder.listPic03.setVisibility(View.INVISIBLE);
                itemHolder.listPic04.setVisibility(View.INVISIBLE);
                itemHolder.pic_container.setVisibility(View.VISIBLE);
                break;
            case 2:
                loadPicture(Uri.parse(entity.getImg().get(0)), itemHolder.listPic01);
                itemHolder.listPic01.setVisibility(View.VISIBLE);
                loadPicture(Uri.parse(entity.getImg().get(1)), itemHolder.listPic02);
                itemHolder.listPic02.setVisibility(View.VISIBLE);
                itemHolder.listPic03.setVisibility(View.INVISIBLE);
                itemHolder.listPic04.setVisibility(View.INVISIBLE);
                itemHolder.pic_container.setVisibility(View.VISIBLE);
                break;
            case 3:
                loadPicture(Uri.parse(entity.getImg().get(0)), itemHolder.listPic01);
                itemHolder.listPic01.setVisibility(View.VISIBLE);
                loadPicture(Uri.parse(entity.getImg().get(1)), itemHolder.listPic02);
                itemHolder.listPic02.setVisibility(View.VISIBLE);
                loadPicture(Uri.parse(entity.getImg().get(2)), itemHolder.listPic03);
                itemHolder.listPic03.setVisibility(View.VISIBLE);
                itemHolder.listPic04.setVisibility(View.INVISIBLE);
                itemHolder.pic_container.setVisibility(View.VISIBLE);
                break;
            case 4:
                loadPicture(Uri.parse(entity.getImg().get(0)), itemHolder.listPic01);
                itemHolder.listPic01.setVisibility(View.VISIBLE);
                loadPicture(Uri.parse(entity.getImg().get(1)), itemHolder.listPic02);
                itemHolder.listPic02.setVisibility(View.VISIBLE);
                loadPicture(Uri.parse(entity.getImg().get(2)), itemHolder.listPic03);
                itemHolder.listPic03.setVisibility(View.VISIBLE);
                loadPicture(Uri.parse(entity.getImg().get(3)), itemHolder.listPic04);
                itemHolder.listPic04.setVisibility(View.VISIBLE);
                itemHolder.pic_container.setVisibility(View.VISIBLE);
                break;
        }
        // Tapping anywhere on the row opens the user's home page. The extras carry the user id as
        // a String and the position captured at bind time.
        itemHolder.listItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", "" + entity.getUser_id());
                intent.putExtra("active_position", position);
                intent.putExtra("enter_from_24_active", true);
                context.startActivity(intent);
            }
        });
        // This runs after the branches above made the follow button VISIBLE, so it has the last
        // word. A logged-in user whose getUid2 equals this row's user id sees no button on their
        // own row.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUid2() == entity.getUser_id()) {
            itemHolder.follow.setVisibility(View.GONE);
        } else {
            itemHolder.follow.setVisibility(View.VISIBLE);
        }
    }


    private void loadPicture(Uri uri, SimpleDraweeView view) {
        // random is already set in the constructor, so this lazy creation only matters if the
        // field is ever cleared.
        if (random == null) {
            random = new Random();
        }
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        // nextInt(7) yields an index from 0 to 6 into PlaceholderDrawables.drawables. The same
        // drawable serves as both placeholder and failure image, so a failed load keeps showing
        // what was shown while loading.
        Drawable drawable = PlaceholderDrawables.drawables[random.nextInt(7)];
        hierarchy.setPlaceholderImage(drawable);
        hierarchy.setFailureImage(drawable);
        view.setImageURI(uri);
    }

    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        // In each handled state exactly one of the four footer views is visible: 5 the progress
        // bar, 6 the load-more text, 7 the no-more text, 8 the retry text.
        switch (footerState) {
            case 5:
                footerHolder.proFooter.setVisibility(View.VISIBLE);
                footerHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerHolder.tvFooterNomore.setVisibility(View.GONE);
                footerHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 6://点击加载更多
                footerHolder.proFooter.setVisibility(View.GONE);
                footerHolder.tvFooterLoadmore.setVisibility(View.VISIBLE);
                footerHolder.tvFooterNomore.setVisibility(View.GONE);
                footerHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 7://加载完毕，没有更多
                footerHolder.proFooter.setVisibility(View.GONE);
                footerHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerHolder.tvFooterNomore.setVisibility(View.VISIBLE);
                footerHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 8://点击重新加载
                footerHolder.proFooter.setVisibility(View.GONE);
                footerHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerHolder.tvFooterNomore.setVisibility(View.GONE);
                footerHolder.tvFooterAgain.setVisibility(View.VISIBLE);
                // A retry tap posts message 1204 to the host's Handler rather than reloading here.
                // The listener stays on the view after the state changes, but the view is then
                // GONE.
                footerHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1204);
                    }
                });
                break;
        }
    }

    private void followUser(final int position, final Pai24hActiveEntity.DataEntity dataEntity) {
        // The user id is sent as a String, with 1 as the second argument. onBefore and onAfter
        // bracket the request by showing and dismissing the shared dialog.
        followApi.followUser(dataEntity.getUser_id() + "", 1, new ApiCallback<SimpleReplyEntity>() {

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

            @Override
            public void onSuccess(SimpleReplyEntity simpleReplyEntity) {
                super.onSuccess(simpleReplyEntity);
                // Only a ret of 0 updates the row; any other reply changes nothing beyond closing
                // the dialog.
                if (simpleReplyEntity.getRet() == 0) {
                    // Marking the entity and rebinding the row swaps the follow icon and listener
                    // for the chat ones.
                    dataEntity.setIs_followed(1);
                    notifyItemChanged(position);
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * position must be a data index below dataList.size(). For the footer position, get throws.
     */
    public void setFollowState(int position, int followState) {
        dataList.get(position).setIs_followed(followState);
        notifyItemChanged(position);
    }


    /**
     * Holder for the single footer row. Its fields are filled from item_footer when the holder is
     * constructed.
     */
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
        }
    }

    /**
     * Holder for user rows. Its fields are filled from participate_list_item in the constructor,
     * so they are non-null until the binding is unbound.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.simpleDraweeView_head_participate)
        SimpleDraweeView simpleDraweeViewHead;
        @BindView(R.id.icon_vip_participate)
        ImageView iconVip;
        @BindView(R.id.name_participate)
        TextView name;
        @BindView(R.id.level_view)
        UserLevelLayout userLevelLayout;
        @BindView(R.id.number_participate)
        TextView number;
        @BindView(R.id.rank_participate)
        ImageView rank;
        @BindView(R.id.follow_participate)
        ImageView follow;
        @BindView(R.id.participate_pic_container)
        LinearLayout pic_container;
        @BindView(R.id.participate_list_pic_01)
        SimpleDraweeView listPic01;
        @BindView(R.id.participate_list_pic_02)
        SimpleDraweeView listPic02;
        @BindView(R.id.participate_list_pic_03)
        SimpleDraweeView listPic03;
        @BindView(R.id.participate_list_pic_04)
        SimpleDraweeView listPic04;
        @BindView(R.id.participate_List_item_container)
        LinearLayout listItemContainer;
        @BindView(R.id.divider)
        View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
