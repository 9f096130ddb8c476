/*
 * Renders one recommended-user row in a vlayout list from an InfoFlowFriendRecommendEntity:
 * avatar, name, VIP and level badges, a count text, up to four preview pictures, a rank badge and
 * a follow or chat button. Binding reads the entity and installs click handlers. Tapping follow
 * calls followUser, which sends a follow request, shows a progress dialog while it runs and, on
 * success, sets the entity's is_followed so a later bind shows the chat button. Tapping the row
 * opens the user's home page, and both follow and chat send a signed-out user to LoginActivity.
 * The random generator, HTTP client and progress dialog are created lazily on first use and then
 * reused.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowFriendRecommendEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Random;

public class InfoFlowFriendRecommendAdapter extends DelegateAdapter.Adapter {

    /**
     * Created on the first loadImage call; picks the placeholder shown for each preview picture.
     */
    private Random random;
    private int itemCount = 0;
    private Context context;
    private LayoutHelper layoutHelper;
    private InfoFlowFriendRecommendEntity entity;
    private LayoutInflater inflater;
    /**
     * Created on the first follow and reused for later requests from this adapter.
     */
    private ApiRequest2<SimpleReplyEntity> httpClient;
    /**
     * Created in the first request's onBefore and reused, so its style and message are set only
     * once.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFriendHolder((FriendViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFriendHolder(parent, viewType);
    }

    public InfoFlowFriendRecommendAdapter(Context context, InfoFlowFriendRecommendEntity friendRecommendEntity) {
        this.context = context;
        this.layoutHelper = new com.alibaba.android.vlayout.a.g();
        // Fixed at 1: the adapter always shows exactly one user.
        this.itemCount = 1;
        this.entity = friendRecommendEntity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 122;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public FriendViewHolder createFriendHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(inflater.inflate(R.layout.item_participate_list_item, parent, false));
    }

    public void bindFriendHolder(FriendViewHolder holder, final int position) {
        holder.nameText.setText(entity.getUser_name());
        // An empty icon URL skips loading, so the avatar view keeps whatever image it already
        // holds.
        if (!StringUtils.isEmpty(entity.getUser_icon())) {
            ImageUtils2.loadUri(holder.avatar, Uri.parse(entity.getUser_icon()));
        }
        // Positions 0, 1 and 2 get the first, second and third rank badges. Any other position
        // hides the badge with INVISIBLE, so the row keeps its space.
        switch (position) {
            case 0:
                holder.rankIcon.setImageResource(R.mipmap.icon_subscribe_rank1);
                holder.rankIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.rankIcon.setImageResource(R.mipmap.icon_subscribe_rank2);
                holder.rankIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.rankIcon.setImageResource(R.mipmap.icon_subscribe_rank3);
                holder.rankIcon.setVisibility(View.VISIBLE);
                break;
            default:
                holder.rankIcon.setVisibility(View.INVISIBLE);
                break;
        }
        // Only user_vip == 1 shows the VIP icon; any other value hides it with INVISIBLE.
        if (entity.getUser_vip() == 1) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.INVISIBLE);
        }
        holder.levelView.setLevel(entity.getU_level(), entity.getLv_name(),
            entity.getUser_gender(), entity.getIs_join_meet(), entity.getGroup_name(),
            entity.getGroup_color());
        // is_followed == 0 sets the button up as follow. Any other value gives the same button the
        // chat image and the chat handler.
        if (entity.getIs_followed() == 0) {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setImageResource(R.drawable.selector_bg_follow);
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        // Both handlers capture the final position and the entity at bind time, so
                        // the follow result updates that same entity object.
                        followUser(position, entity);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setImageResource(R.drawable.selector_btn_chat);
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(context, ChatActivity.class);
                        // The "" + prefix sends every extra as a string, and turns a null name or
                        // icon into the text "null" rather than a null extra.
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

        holder.numberText.setText(entity.getNum_str());
        // For 0 to 4 images the first n pictures are loaded and shown in order and the rest are
        // hidden with INVISIBLE. The container is GONE only for 0 images; e.g. 2 images show
        // picture1 and picture2 and hide picture3 and picture4.
        if (entity.getImg() != null) {
            switch (entity.getImg().size()) {
                case 0:
                    holder.picture1.setVisibility(View.INVISIBLE);
                    holder.picture2.setVisibility(View.INVISIBLE);
                    holder.picture3.setVisibility(View.INVISIBLE);
                    holder.picture4.setVisibility(View.INVISIBLE);
                    holder.picContainer.setVisibility(View.GONE);
                    break;
                case 1:
                    loadImage(Uri.parse(entity.getImg().get(0)), holder.picture1);
                    holder.picture1.setVisibility(View.VISIBLE);
                    holder.picture2.setVisibility(View.INVISIBLE);
                    holder.picture3.setVisibility(View.INVISIBLE);
                    holder.picture4.setVisibility(View.INVISIBLE);
                    holder.picContainer.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    loadImage(Uri.parse(entity.getImg().get(0)), holder.picture1);
                    holder.picture1.setVisibility(View.VISIBLE);
                    loadImage(Uri.parse(entity.getImg().get(1)), holder.picture2);
                    holder.picture2.setVisibility(View.VISIBLE);
                    holder.picture3.setVisibility(View.INVISIBLE);
                    holder.picture4.setVisibility(View.INVISIBLE);
                    holder.picContainer.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    loadImage(Uri.parse(entity.getImg().get(0)), holder.picture1);
                    holder.picture1.setVisibility(View.VISIBLE);
                    loadImage(Uri.parse(entity.getImg().get(1)), holder.picture2);
                    holder.picture2.setVisibility(View.VISIBLE);
                    loadImage(Uri.parse(entity.getImg().get(2)), holder.picture3);
                    holder.picture3.setVisibility(View.VISIBLE);
                    holder.picture4.setVisibility(View.INVISIBLE);
                    holder.picContainer.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    loadImage(Uri.parse(entity.getImg().get(0)), holder.picture1);
                    holder.picture1.setVisibility(View.VISIBLE);
                    loadImage(Uri.parse(entity.getImg().get(1)), holder.picture2);
                    holder.picture2.setVisibility(View.VISIBLE);
                    loadImage(Uri.parse(entity.getImg().get(2)), holder.picture3);
                    holder.picture3.setVisibility(View.VISIBLE);
                    loadImage(Uri.parse(entity.getImg().get(3)), holder.picture4);
                    holder.picture4.setVisibility(View.VISIBLE);
                    holder.picContainer.setVisibility(View.VISIBLE);
                    break;
            }
        }

        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", "" + entity.getUser_id());
                // The adapter position and an entry flag travel as extras on the intent along with
                // the user id.
                intent.putExtra("active_position", position);
                intent.putExtra("enter_from_total_active", true);
                context.startActivity(intent);
            }
        });
        // Runs after the follow/chat branch and overrides the visibility it set: the button is
        // hidden when the signed-in user is the recommended user and shown otherwise. Keep this
        // step last, or the branches above would undo it.
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUid2() == entity.getUser_id()) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a follow request for listEntity's user id. The callback shows the dialog in onBefore
     * and dismisses it in onAfter, and onSuccess forwards the reply to onFollowResult.
     */
    private void followUser(final int position, final InfoFlowFriendRecommendEntity listEntity) {
        if (httpClient == null) {
            httpClient = new ApiRequest2<>();
        }
        httpClient.followUser("" + listEntity.getUser_id(), 1, new ApiCallback<SimpleReplyEntity>() {

            @Override
            public void onSuccess(SimpleReplyEntity o) {
                onFollowResult((SimpleReplyEntity) o);
            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                super.onBefore(request);
                // The dialog is built with this adapter's context the first time and simply shown
                // again on later requests.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(InfoFlowFriendRecommendAdapter.this.context);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage(InfoFlowFriendRecommendAdapter.this.context.getString(R.string.pai_user_following));
                }
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter relies on onBefore having run first and created the dialog.
                progressDialog.dismiss();
            }

            public void onFollowResult(SimpleReplyEntity result) {
                // Calls the base ApiCallback onSuccess before handling the reply.
                super.onSuccess(result);
                // Only ret == 0 counts as success: the entity is marked followed, a row is
                // refreshed and a short toast is shown. Any other code changes nothing here.
                if (result.getRet() == 0) {
                    listEntity.setIs_followed(1);
                    InfoFlowFriendRecommendAdapter.this.notifyItemChanged(position + 1);
                    Toast.makeText(InfoFlowFriendRecommendAdapter.this.context, "关注成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each preview gets a placeholder picked at random from indices 0 to 6 of
     * PlaceholderDrawables.drawables and uses it both while loading and on failure, so that array
     * must hold at least seven drawables.
     */
    private void loadImage(Uri uri, SimpleDraweeView draweeView) {
        if (random == null) {
            random = new Random();
        }
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        Drawable placeholderImage = PlaceholderDrawables.drawables[random.nextInt(7)];
        hierarchy.setPlaceholderImage(placeholderImage);
        hierarchy.setFailureImage(placeholderImage);

        draweeView.setImageURI(uri);
    }

    static class FriendViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatar;
        ImageView vipIcon;
        TextView nameText;
        UserLevelLayout levelView;
        TextView numberText;
        ImageView rankIcon;
        ImageView followButton;
        LinearLayout picContainer;
        SimpleDraweeView picture1;
        SimpleDraweeView picture2;
        SimpleDraweeView picture3;
        SimpleDraweeView picture4;
        LinearLayout itemContainer;

        /**
         * Looks up every child view once, so binding needs no further findViewById calls.
         */
        public FriendViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView_head_participate);
            vipIcon = (ImageView) itemView.findViewById(R.id.icon_vip_participate);
            nameText = (TextView) itemView.findViewById(R.id.name_participate);
            levelView = (UserLevelLayout) itemView.findViewById(R.id.level_view);
            numberText = (TextView) itemView.findViewById(R.id.number_participate);
            rankIcon = (ImageView) itemView.findViewById(R.id.rank_participate);
            followButton = (ImageView) itemView.findViewById(R.id.follow_participate);
            picContainer = (LinearLayout) itemView.findViewById(R.id.participate_pic_container);
            picture1 = (SimpleDraweeView) itemView.findViewById(R.id.participate_list_pic_01);
            picture2 = (SimpleDraweeView) itemView.findViewById(R.id.participate_list_pic_02);
            picture3 = (SimpleDraweeView) itemView.findViewById(R.id.participate_list_pic_03);
            picture4 = (SimpleDraweeView) itemView.findViewById(R.id.participate_list_pic_04);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.participate_List_item_container);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
