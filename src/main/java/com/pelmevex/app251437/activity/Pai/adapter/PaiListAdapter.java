/*
 * Backs a RecyclerView feed of posts, where each row is built from one InfoFlowPaiEntity in the
 * caller's list and one extra footer row at the end shows loading, no-more or retry state.
 * getItemType picks a plain row, a video row or the footer, and onBindViewHolder fills that row's
 * views. The same bind wires clicks that open profiles, details, like lists and the share, report,
 * blacklist and delete flows. Likes, new replies, deleted replies and deleted posts change paiList
 * in place and then call a notify method, so the affected rows rebind from the updated entities.
 * The constructor registers the adapter on the application bus, so unregisterBus has to be called
 * once the adapter is no longer used.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app251437.activity.Pai.Pai_NearDynamicActivity;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.chat.Chat_BadManEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.entity.pai.VideoEntity;
import com.pelmevex.app251437.model.PaiReplyItem;
import com.pelmevex.app251437.model.flags.FlagHolder;
import com.pelmevex.app251437.easemob.utils.ChatUtils;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.PaiDeleteManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.video.VideoClickListener;
import com.pelmevex.app251437.video.VideoLongClickListener;
import com.pelmevex.app251437.wedgit.AutoSudokuLinearLayout;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.ConfirmDialog3;
import com.pelmevex.app251437.wedgit.PaiReplyView;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.pelmevex.app251437.wedgit.dialog.ItemLongClickDialog;
import com.pelmevex.app251437.wedgit.dialog.PaiItemDialog;
import com.pelmevex.app251437.wedgit.dialog.SimpleReplyDialog;
import com.pelmevex.app251437.wedgit.dialog2.ShareDialog;
import com.pelmevex.app251437.wedgit.listVideo.widget.ListTextureVideoView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.okhttp.Request;
import com.wangjing.expandablelayout.ExpandableTextview;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter positions 0 to size-1 map onto paiList indices, and position size is the footer. Click
 * handlers capture the adapter position at bind time and later use it as a list index, so a
 * removal that is not followed by a rebind shifts what those captured positions refer to.
 */
public class PaiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemType. Only equality with these constants matters to
     * onCreateViewHolder, so VIDEO_ITEM being 11 rather than 2 has no effect on layout choice.
     */
    private static final int VIEW_ITEM = 0;
    private static final int VIEW_FOOTER = 1;
    private static final int VIDEO_ITEM = 11;
    /**
     * Footer mode read when the footer binds: 1 shows the spinner, 2 shows the no-more text and 3
     * shows the retry text. Any other value leaves the footer views as they were. It starts at 1,
     * so a fresh list shows loading until the caller calls setFooterState.
     */
    private int footerState = 1;

    /**
     * Keyed by adapter position. This one map is handed, together with the row's position, to the
     * content bind of both row kinds, so the state is shared across all rows instead of being held
     * by any single recycled view.
     */
    private SparseBooleanArray expandStates; // 用于展开折叠状态监听
    /**
     * Created on the first blacklist request and reused after that.
     */
    private ApiRequest<Chat_BadManEntity> blacklistApi; // 添加黑名单Api
    /**
     * Used only by deletePai, the path taken from the more menu. Deletes started from a share
     * dialog go through deleteManager instead.
     */
    private PostApi<SimpleReplyEntity> deleteApi;   // 删除帖子api
    /**
     * Scratch holder written during each bind. It holds either the row's own entity or a new
     * entity that carries only that row's last four replies. It is read only by the reply binders
     * inside the same bind call, so its value between binds means nothing.
     */
    private InfoFlowPaiEntity displayEntity;
    private LayoutInflater inflater;
    private Context context;
    /**
     * One dialog created in the constructor and shared by all video rows. Each video bind replaces
     * its report and delete click listeners. Plain rows build a fresh ShareDialog in
     * showShareDialog instead.
     */
    private ShareDialog shareDialog = null;// 分享dialog
    /**
     * The caller's own list, held by reference. Removals, inserts and like or reply updates made
     * here also change the caller's data, and the footer position moves with the list size.
     */
    private List<InfoFlowPaiEntity> paiList;
    /**
     * Receives message 1 from the footer's retry text. The adapter does nothing else with it; the
     * caller decides what the message triggers.
     */
    private Handler handler;
    /**
     * Passed to PaiReplyView.showReply so the reply input can be shown from any row.
     */
    private FragmentManager fragmentManager;
    private PostApi<SimpleReplyEntity> likeApi; // 点赞
    /**
     * One progress dialog serves both the blacklist request and deletePai. The constructor sets
     * its message to the blacklist text, and deletePai overwrites that message before showing it.
     */
    private ProgressDialog loadingDialog;
    /**
     * Created on first use from the more menu and then reused. Its confirm listener is replaced
     * every time the menu opens, so the listener always targets the user of the latest menu.
     */
    private ConfirmDialog3 blacklistDialog;  // 添加黑名单Dialog
    /**
     * Rebuilt on every showMoreMenu call. The action callbacks dismiss the menu through this
     * field.
     */
    private PaiItemDialog moreDialog;   // 菜单Dialog
    /**
     * Starts true, is replaced in the constructor by the value from settings, and is updated later
     * by onEvent(FlagHolder).
     */
    private boolean noPicMode = true;
    /**
     * 视频播放控件集合
     */
    private Set<ListTextureVideoView> playingVideos = new HashSet<>();
    /**
     * Deletes posts requested from the share dialogs. When it reports a deletion, the callback
     * installed by initDeleteManager removes that row from the list.
     */
    private PaiDeleteManager deleteManager;
    /**
     * deleteManager must exist before initDeleteManager installs its callback, which is why that
     * call comes last. Because the adapter registers on the bus here, PaiReplyItem and FlagHolder
     * events can arrive as soon as the constructor returns, even before the adapter is attached to
     * a RecyclerView.
     */
    public PaiListAdapter(Context context, List<InfoFlowPaiEntity> paiList, Handler handler, FragmentManager fragmentManager) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.paiList = paiList;
        this.handler = handler;
        this.fragmentManager = fragmentManager;
        expandStates = new SparseBooleanArray();
        likeApi = new PostApi<>();
        MyApplication.getBus().register(this);
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // This blacklist message stays in place until deletePai replaces it.
        loadingDialog.setMessage("正在加入黑名单...");
        deleteApi = new PostApi<>();
        noPicMode = SettingsManager.getInstance().isNoPicMode();
        shareDialog = new ShareDialog(context);
        deleteManager = new PaiDeleteManager(context);
        initDeleteManager();
    }


    private void initDeleteManager() {
        // The callback receives the adapter position that was passed to deletePai when the delete
        // was confirmed. It removes that index from paiList and notifies only that one row, so
        // RecyclerView animates just the removal without rebinding the other rows.
        deleteManager.setDeleteCallback(new PaiDeleteManager.DeleteCallback() {
            @Override
            public void onDeleted(int position) {
                String prompt = "" + context.getString(R.string.pai_name) + "";
                Toast.makeText(context,prompt,Toast.LENGTH_SHORT).show();
                paiList.remove(position);
                notifyItemRemoved(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        int res = getItemType(position);
        return res;
    }

    /**
     * The footer is tested first, because the footer position is one past the end of the list and
     * paiList.get would throw there. A row counts as a video row only when it has a video object,
     * a non-empty url and a non-zero width; the width check keeps the height/width ratio in
     * bindVideo finite. Example: a post with a video url but width 0 is rendered as a plain row
     * showing its attachments.
     */
    private int getItemType(int position) {
        return isFooter(position) ? VIEW_FOOTER : paiList.get(position).getVideo() != null && !TextUtils.isEmpty(paiList.get(position).getVideo().getUrl()) && paiList.get(position).getVideo().getWidth() != 0 ? VIDEO_ITEM : VIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        // One more than the list size, to make room for the footer. An empty list therefore still
        // has one row, the footer, at position 0.
        return paiList.size() + 1;
    }

    /**
     * Also empties the caller's list, because paiList is shared by reference. The footer row
     * remains after the clear.
     */
    public void clearItems() {
        paiList.clear();
        notifyDataSetChanged();
    }

    /**
     * The list index used is one less than the adapter position passed in. For example, position 3
     * inserts the new posts starting at list index 2, while RecyclerView is told about a single
     * insertion at position 3.
     */
    public void addItemsAt(List<InfoFlowPaiEntity> infoFlowPaiEntities, int position) {
        paiList.addAll(position - 1, infoFlowPaiEntities);
        notifyItemInserted(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any view type other than VIEW_ITEM and VIDEO_ITEM gets the footer layout. This matches
        // getItemType, which returns VIEW_FOOTER only for the last position.
        if (viewType == VIEW_ITEM) {
            View root = inflater.inflate(R.layout.item_pai_newforumsquare, parent, false);
            com.zhy.autolayout.c.b.a(root);
            holder = new PaiViewHolder(root);
        } else if (viewType == VIDEO_ITEM) {
            View root = inflater.inflate(R.layout.item_pai_recommend_video, parent, false);
            holder = new VideoViewHolder(root);
        } else {
            View root = inflater.inflate(R.layout.item_footer, parent, false);
            holder = new FooterViewHolder(root);
        }
        return holder;
    }

    /**
     * 加载图片
     *
     * @param holder 控件
     * @param url    链接
     */
    private void loadImage(SimpleDraweeView holder, String url) {
        // toUri first rewrites local storage paths and gif links. ResizeOptions(500, 500) then
        // asks Fresco to decode the image at roughly that size, which keeps large covers from
        // being decoded at full resolution.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(toUri(url + ""))
                .setResizeOptions(new ResizeOptions(500, 500))
                .build();

        // Passing the view's old controller lets Fresco reuse it when a recycled cover view is
        // bound again.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController(holder.getController()).setImageRequest(request).build();
        holder.setController(controller);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The whole bind runs inside one try. Any exception, such as a null replies list or a
        // video post with no attachments, is printed, and the row keeps only what was bound before
        // the failure, with the rest left from whatever row last used the holder.
        try {
            if (holder instanceof PaiViewHolder) {
                DebugLog.logVerbose("reply", "start itemviewholder");
                final PaiViewHolder viewHolder = (PaiViewHolder) holder;
                final InfoFlowPaiEntity entity = paiList.get(position);
                // The first row hides its top divider. Every later plain row shows it.
                if(position == 0){
                    viewHolder.divider.setVisibility(View.GONE);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }
                if (entity.getVip() == 1) {
                    viewHolder.vipIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.vipIcon.setVisibility(View.GONE);
                }
                ImageUtils2.loadUri(viewHolder.headView, Uri.parse(entity.getAvatar() + ""));
                // Opens the author's profile, passing the user id as a string under the uid extra.
                viewHolder.headView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", entity.getUser_id() + "");
                        context.startActivity(intent);
                    }
                });
                // dividerBottomTwo is the holder's root view, so tapping anywhere on the row that
                // is not a more specific click target opens the post detail with this position.
                viewHolder.dividerBottomTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(entity.getId() + "", position);
                    }
                });
                viewHolder.nameText.setText(entity.getNickname() + "");
                viewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the text currently shown by expandText rather than the raw
                        // content, so the menu's copy action copies what the user sees.
                        showMoreMenu(viewHolder.expandText.getText().toString(), entity.getId(), entity.getUser_id(), position,entity.getNickname());
                    }
                });
                try {
                    entity.getGender();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.levelView.setLevel(entity.getU_level(), entity.getLv_name(), entity.getGender(), entity.getIs_join_meet(), entity.getGroup_name(), entity.getGroup_color());
                viewHolder.timeText.setText(entity.getCreated_at() + "");
                // The reason line appears only for a non-empty reason. Otherwise it is hidden, so
                // a recycled row does not show the previous post's reason.
                if (StringUtils.isEmpty(entity.getReason())) {
                    viewHolder.reasonText.setVisibility(View.GONE);
                } else {
                    viewHolder.reasonText.setVisibility(View.VISIBLE);
                    viewHolder.reasonText.setText(entity.getReason() + "");
                }
                if (StringUtils.isEmpty(entity.getContent())) {
                    viewHolder.expandText.setVisibility(View.GONE);
                } else {
                    viewHolder.expandText.setVisibility(View.VISIBLE);
                    // The content is turned into linked text using the row's tags, module source
                    // and author id. The result is passed to expandText together with the shared
                    // expandStates map and this row's position.
                    viewHolder.expandText.a(SpannableLinkHelper.linkifyReplyText(context,viewHolder.contentText,entity.getContent(),entity.getContent(),true,entity.getTags(),entity.getModule_from(),entity.getUser_id(),true),expandStates,position);
                }
                // A long press on the content opens ItemLongClickDialog with the displayed text.
                viewHolder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        v.setTag("");
                        new ItemLongClickDialog(context,viewHolder.expandText.getText().toString()).show();
                        return false;
                    }
                });
                // A tap on the content opens the post detail for this position, just as a tap on
                // the row does.
                viewHolder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(entity.getId()+"",position);
                    }
                });
                // Hands all attachments to the photo grid. The photo grid is only touched in plain
                // rows, since video rows use the first attachment as the cover.
                viewHolder.photoLayout.setAttaches(entity.getAttaches(),true,context);
                if (StringUtils.isEmpty(entity.getAddress())) {
                    viewHolder.addressLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.addressLayout.setVisibility(View.VISIBLE);
                    // Plain rows show the distance value, a space and then the address. Video rows
                    // show the address alone. Tapping the address opens the nearby-posts screen
                    // with the post id and address.
                    viewHolder.addressText.setText(entity.getNear_distance() + " " + entity.getAddress());
                    viewHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, Pai_NearDynamicActivity.class);
                            intent.putExtra("side_id", entity.getId());
                            intent.putExtra("address", entity.getAddress() + "");
                            context.startActivity(intent);
                        }
                    });
                }
                // Opens showShareDialog, which builds a new dialog from the list entry at this
                // position on each tap.
                viewHolder.shareText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(position);
                    }
                });
                // Sets the icon from the stored is_liked value: 0 gives the plain icon and 1 gives
                // the tinted pressed icon. Any other value leaves whatever icon the recycled view
                // already had.
                if (entity.getIs_liked() == 0) {
                    viewHolder.likeIcon.setImageResource(R.mipmap.icon_pai_zan);
                } else if (entity.getIs_liked() == 1) {
                    viewHolder.likeIcon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                }
                // The layout is made unclickable while the tap animation plays. When the animation
                // ends, the icon is flipped to the opposite of the stored is_liked, clicks are
                // allowed again and requestLike sends the toggle. The stored state changes only in
                // requestLike's success path, and the rebind in its onAfter redraws the icon from
                // that stored value. Logged-out users are sent to the login screen instead.
                viewHolder.likeOperationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLoggedIn()) {
                            viewHolder.likeOperationLayout.setClickable(false);
                            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
                            animatorSet.setTarget(viewHolder.likeIcon);
                            animatorSet.start();
                            animatorSet.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (entity.getIs_liked() == 1) {
                                        viewHolder.likeIcon.setImageResource(R.mipmap.icon_pai_zan);
                                    } else if (entity.getIs_liked() == 0) {
                                        viewHolder.likeIcon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                                    }
                                    viewHolder.likeOperationLayout.setClickable(true);
                                    requestLike(entity.getId() + "", position, viewHolder.likeOperationLayout);
                                }
                            });
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                // Replying to the post needs a logged-in user and a passing
                // checkBindStatus(context, 3). The dialog replies to the whole post, not to one of
                // its replies, and logged-out users get the login screen.
                viewHolder.commentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLoggedIn()) {
                            if (ScreenUtil.checkBindStatus(context, 3)) {
                                PaiReplyView style1_Dialog = new PaiReplyView();
                                style1_Dialog.showReply(fragmentManager, entity, viewHolder.commentText.getWindowToken(), PaiListAdapter.this);
                            }
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                // If the likes list is null, size() throws inside this try and likesize stays 0,
                // which keeps the like strip hidden.
                int likesize = 0;
                try {
                    likesize = entity.getLikes().size();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // All eight heads are hidden first, because the holder may come from a row that
                // showed more likes than this one.
                viewHolder.likeLayout.setVisibility(View.GONE);
                for (int i = 0; i < viewHolder.likeHeads.length; i++) {
                    viewHolder.likeHeads[i].setVisibility(View.GONE);
                }
                // likeNumText shows the server's like_num, which can be larger than the number of
                // like entries that were delivered.
                viewHolder.likeNumText.setText(entity.getLike_num() + "");
                viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaiLikeListActivity.class);
                        intent.putExtra("side_id", entity.getId() + "");
                        context.startActivity(intent);
                    }
                });
                if (likesize == 0) {
                    viewHolder.likeLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.likeLayout.setVisibility(View.VISIBLE);
                }
                // Caps the number of shown heads at the eight slots. For example, 11 likes show
                // eight avatars and 3 likes show three, while likeNumText still shows the full
                // count.
                int likeSize = likesize <= viewHolder.likeHeads.length ? likesize : viewHolder.likeHeads.length;
                for (int i = 0; i < likeSize; i++) {
                    viewHolder.likeHeads[i].setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(viewHolder.likeHeads[i], Uri.parse(entity.getLikes().get(i).getAvatar() + ""));
                }
                // Same null guard as for likes. A failing getter leaves reply_num at 0, which
                // hides the more-replies line below.
                int reply_num = 0;
                try {
                    reply_num = entity.getReply_num();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The whole reply section is hidden first and made visible again only if there is
                // at least one reply to show.
                viewHolder.dividerTop.setVisibility(View.GONE);
                viewHolder.commentLayout.setVisibility(View.GONE);
                viewHolder.dividerBottom.setVisibility(View.GONE);
                viewHolder.commentNumText.setVisibility(View.GONE);
                DebugLog.logVerbose("reply", "start get rel reply");
                // A null replies list throws here and is caught by the outer try, which leaves the
                // rest of the row unbound.
                int replySize = entity.getReplies().size();
                // Up to four replies are shown straight from the entity. More than four are
                // trimmed to the newest four. Example: with 7 replies, indices 3, 4, 5 and 6 are
                // copied in that order into a new entity that carries nothing but those replies.
                if (replySize <= 4) {
                    displayEntity = entity;
                } else if (replySize > 4) {
                    // 只显示最后四条回复
                    displayEntity = new InfoFlowPaiEntity();
                    List<InfoFlowPaiEntity.Reply> replies = new ArrayList<>();

                    for (int i = 4; i > 0; i--) {
                        replies.add(entity.getReplies().get(replySize - i));
                    }
                    displayEntity.setReplies(replies);
                }
                // All four reply lines are hidden so that slots beyond replySize stay hidden. Each
                // binder makes only its own line visible again.
                viewHolder.commentNameOne.setVisibility(View.GONE);
                viewHolder.commentNameTwo.setVisibility(View.GONE);
                viewHolder.commentNameThree.setVisibility(View.GONE);
                viewHolder.commentNameFour.setVisibility(View.GONE);
                // Each case binds the first N slots. The default case, for more than four replies,
                // binds all four slots from the trimmed entity, so it behaves like case 4 on
                // different data.
                switch (replySize) {
                    case 0:
                        break;
                    case 1:
                        viewHolder.dividerTop.setVisibility(View.VISIBLE);
                        viewHolder.commentLayout.setVisibility(View.VISIBLE);

                        bindFirstReply(viewHolder, displayEntity, position);
                        break;
                    case 2:
                        viewHolder.dividerTop.setVisibility(View.VISIBLE);
                        viewHolder.commentLayout.setVisibility(View.VISIBLE);

                        bindFirstReply(viewHolder, displayEntity, position);
                        bindSecondReply(viewHolder, displayEntity, position);
                        break;
                    case 3:
                        viewHolder.dividerTop.setVisibility(View.VISIBLE);
                        viewHolder.commentLayout.setVisibility(View.VISIBLE);

                        bindFirstReply(viewHolder, displayEntity, position);
                        bindSecondReply(viewHolder, displayEntity, position);
                        bindThirdReply(viewHolder, displayEntity, position);
                        break;
                    case 4:
                        viewHolder.dividerTop.setVisibility(View.VISIBLE);
                        viewHolder.commentLayout.setVisibility(View.VISIBLE);

                        bindFirstReply(viewHolder, displayEntity, position);
                        bindSecondReply(viewHolder, displayEntity, position);
                        bindThirdReply(viewHolder, displayEntity, position);
                        bindFourthReply(viewHolder, displayEntity, position);
                        break;
                    default:
                        viewHolder.dividerTop.setVisibility(View.VISIBLE);
                        viewHolder.commentLayout.setVisibility(View.VISIBLE);

                        bindFirstReply(viewHolder, displayEntity, position);
                        bindSecondReply(viewHolder, displayEntity, position);
                        bindThirdReply(viewHolder, displayEntity, position);
                        bindFourthReply(viewHolder, displayEntity, position);
                        break;
                }
                // The more-replies line uses the server count reply_num, not the list size, and
                // tapping it opens the post detail. Example: reply_num 9 shows the text 9 followed
                // by a closing parenthesis.
                if (reply_num > 4) {
                    viewHolder.dividerBottom.setVisibility(View.VISIBLE);
                    viewHolder.commentNumText.setVisibility(View.VISIBLE);
                    viewHolder.commentNumText.setText(entity.getReply_num() + ")");
                    viewHolder.commentNumText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDetail(entity.getId()+"",position);
                        }
                    });
                }
            } else if (holder instanceof VideoViewHolder) {
                // The video's url and size come from the video object, and the cover comes from
                // the first attachment. A video post with no attachments throws on get(0), and the
                // outer catch leaves the row unbound.
                VideoEntity video = paiList.get(position).getVideo();
                final InfoFlowPaiEntity entity = paiList.get(position);
                final VideoViewHolder viewHolder = (VideoViewHolder) holder;
                viewHolder.bindVideo(video.getUrl(), entity.getAttaches().get(0).getUrl(), video.getWidth(), video.getHeight());
                // Video rows show the divider at every position, including position 0.
                viewHolder.divider.setVisibility(View.VISIBLE);
                if (entity.getVip() == 1) {
                    viewHolder.vipIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.vipIcon.setVisibility(View.GONE);
                }
                ImageUtils2.loadUri(viewHolder.headView, Uri.parse(entity.getAvatar() + ""));
                viewHolder.headView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", entity.getUser_id() + "");
                        context.startActivity(intent);
                    }
                });
                // The icon below the header only shows a toast and opens nothing.
                viewHolder.belowIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context,"点击下拉展示啦",Toast.LENGTH_SHORT).show();
                    }
                });
                viewHolder.nameText.setText(entity.getNickname() + "");
                try {
                    entity.getGender();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (StringUtils.isEmpty(entity.getContent())) {
                    viewHolder.expandText.setVisibility(View.GONE);
                } else {
                    viewHolder.expandText.setVisibility(View.VISIBLE);
                    // Video rows link the content with linkifyTopicText, which gets the tags but
                    // not the author or module source. The same expandStates map and position are
                    // passed as for plain rows.
                    viewHolder.expandText.a(SpannableLinkHelper.linkifyTopicText(context,true,viewHolder.contentText, entity.getContent()+"",entity.getTags()),expandStates,position);
                }
                viewHolder.levelView.setLevel(entity.getU_level(), entity.getLv_name(), entity.getGender(), entity.getIs_join_meet(), entity.getGroup_name(), entity.getGroup_color());
                viewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreMenu(viewHolder.expandText.getText().toString(), entity.getId(), entity.getUser_id(), position,entity.getNickname());
                    }
                });
                if (entity.getIs_liked() == 1) {
                    viewHolder.likeIcon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                } else if (entity.getIs_liked() == 0) {
                    viewHolder.likeIcon.setImageResource(R.mipmap.icon_pai_zan);
                }
                viewHolder.timeText.setText(entity.getCreated_at() + "");
                if (StringUtils.isEmpty(entity.getReason())) {
                    viewHolder.reasonText.setVisibility(View.GONE);
                } else {
                    viewHolder.reasonText.setVisibility(View.VISIBLE);
                    viewHolder.reasonText.setText(entity.getReason() + "");
                }
                // Returning true consumes the long press, so no click follows it on the content
                // view.
                viewHolder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        v.setTag("");
                        new ItemLongClickDialog(context,viewHolder.expandText.getText().toString()).show();
                        return true;
                    }
                });
                if (StringUtils.isEmpty(entity.getAddress())) {
                    viewHolder.addressLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.addressLayout.setVisibility(View.VISIBLE);
                    // Video rows show the address alone, with no distance prefix.
                    viewHolder.addressText.setText(entity.getAddress() + "");
                    viewHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, Pai_NearDynamicActivity.class);
                            intent.putExtra("side_id", entity.getId());
                            intent.putExtra("address", entity.getAddress() + "");
                            context.startActivity(intent);
                        }
                    });
                }
                // Stores the rendered text on the entity. The shared share dialog then uses this
                // text as its content instead of the raw post content.
                entity.setTextViewContent(viewHolder.expandText.getText().toString());
                // Fills the shared dialog with this post's id, title, share url, text and cover.
                // Report is shown to everyone, while delete is shown only when a user is logged in
                // and their uid equals the post's author id.
                viewHolder.shareText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String pai_id = ""+entity.getId();
                        String title = ""+entity.getNickname()+""+context.getString(R.string.pai_name);
                        String content =""+entity.getTextViewContent();
                        String shareUrl = ""+entity.getShare_url();
                        String cover = ""+entity.getShare_img();

                        shareDialog.showDialog(pai_id,title,shareUrl,content,cover,1);
                        shareDialog.setReportVisibility(View.VISIBLE);
                        if(UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUid2() == entity.getUser_id()){
                            shareDialog.setDeleteVisibility(View.VISIBLE);
                        } else {
                            shareDialog.setDeleteVisibility(View.GONE);
                        }
                    }
                });
                // This listener sits on the single shareDialog instance, so it is set again on
                // every video bind.
                shareDialog.getReportLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(shareDialog != null && shareDialog.isShowing()){
                            shareDialog.dismiss();
                        }
                        // Reporting needs a login. The report screen receives the author, the post
                        // id, belong_type 2 and type 1.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ReportActivity.class);
                            intent.putExtra("user_id", entity.getUser_id());
                            intent.putExtra("belong_type", 2);
                            intent.putExtra("type", 1);
                            intent.putExtra("belong_id", entity.getId());
                            context.startActivity(intent);
                        }

                    }
                });
                shareDialog.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming dismisses the share dialog and hands the post id and this
                        // bind-time position to deleteManager. The row is removed later, in the
                        // callback installed by initDeleteManager.
                        final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                        confirmDialog.showInfo("", "", "");
                        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(shareDialog != null && shareDialog.isShowing()){
                                    shareDialog.dismiss();
                                }
                                deleteManager.deletePai(entity.getId(),position);
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                    }
                });
                // Enabled on every bind, because requestLike disables this layout while a request
                // is in flight and a recycled holder may still carry that disabled state.
                viewHolder.likeOperationLayout.setEnabled(true);
                viewHolder.likeOperationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLoggedIn()) {
                            // Follows the same flow as the plain-row like button: block clicks
                            // during the animation, flip the icon, then send the toggle.
                            viewHolder.likeOperationLayout.setClickable(false);
                            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
                            animatorSet.setTarget(viewHolder.likeIcon);
                            animatorSet.start();
                            animatorSet.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (entity.getIs_liked() == 1) {
                                        viewHolder.likeIcon.setImageResource(R.mipmap.icon_pai_zan);
                                    } else if (entity.getIs_liked() == 0) {
                                        viewHolder.likeIcon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                                    }
                                    viewHolder.likeOperationLayout.setClickable(true);
                                    requestLike(entity.getId() + "", position, viewHolder.likeOperationLayout);
                                }
                            });
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                viewHolder.commentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLoggedIn()) {
                            if (ScreenUtil.checkBindStatus(context, 3)) {
                                PaiReplyView style1_Dialog = new PaiReplyView();
                                style1_Dialog.showReply(fragmentManager, entity, viewHolder.commentText.getWindowToken(), PaiListAdapter.this);
                            }
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                // A null likes list is caught here, and likesize stays 0.
                int likesize = 0;
                try {
                    likesize = entity.getLikes().size();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaiLikeListActivity.class);
                        intent.putExtra("side_id", entity.getId() + "");
                        context.startActivity(intent);
                    }
                });
                // The eight named heads are reset one by one, because this holder has no array of
                // like heads.
                viewHolder.likeLayout.setVisibility(View.GONE);
                viewHolder.likeHeadOne.setVisibility(View.GONE);
                viewHolder.likeHeadTwo.setVisibility(View.GONE);
                viewHolder.likeHeadThree.setVisibility(View.GONE);
                viewHolder.likeHeadFour.setVisibility(View.GONE);
                viewHolder.likeHeadFive.setVisibility(View.GONE);
                viewHolder.likeHeadSix.setVisibility(View.GONE);
                viewHolder.likeHeadSeven.setVisibility(View.GONE);
                viewHolder.likeHeadEight.setVisibility(View.GONE);
                viewHolder.likeNumText.setText(entity.getLike_num() + "");
                // Each case shows the first N of the eight avatar slots, and 8 or more likes fall
                // into the default case, which shows exactly eight. Example: 5 likes show heads
                // one through five, filled from likes 0 to 4. A likes list shorter than eight in
                // the default case cannot occur, because the switch is on its own size.
                switch (likesize) {
                    case 0:
                        viewHolder.likeLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        viewHolder.likeLayout.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setVisibility(View.VISIBLE);
                        ImageUtils2.loadUri(viewHolder.likeHeadOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                        break;
                    case 2:
                        viewHolder.likeLayout.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadTwo.setVisibility(View.VISIBLE);
                        ImageUtils2.loadUri(viewHolder.likeHeadOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                        ImageUtils2.loadUri(viewHolder.likeHeadTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                        break;
                    case 3:
                        viewHolder.likeLayout.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadTwo.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadThree.setVisibility(View.VISIBLE);
                        ImageUtils2.loadUri(viewHolder.likeHeadOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                        ImageUtils2.loadUri(viewHolder.likeHeadTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                        ImageUtils2.loadUri(viewHolder.likeHeadThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));

                        break;
                    case 4:
                        viewHolder.likeLayout.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadTwo.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadThree.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadFour.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                        viewHolder.likeHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                        viewHolder.likeHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                        viewHolder.likeHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));

                        break;
                    case 5:
                        viewHolder.likeLayout.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadTwo.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadThree.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadFour.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadFive.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                        viewHolder.likeHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                        viewHolder.likeHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                        viewHolder.likeHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                        viewHolder.likeHeadFive.setImageURI(Uri.parse(entity.getLikes().get(4).getAvatar() + ""));

                        break;
                    case 6:
                        viewHolder.likeLayout.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadTwo.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadThree.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadFour.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadFive.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadSix.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                        viewHolder.likeHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                        viewHolder.likeHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                        viewHolder.likeHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                        viewHolder.likeHeadFive.setImageURI(Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                        viewHolder.likeHeadSix.setImageURI(Uri.parse(entity.getLikes().get(5).getAvatar() + ""));

                        break;
                    case 7:
                        viewHolder.likeLayout.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadTwo.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadThree.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadFour.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadFive.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadSix.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadSeven.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                        viewHolder.likeHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                        viewHolder.likeHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                        viewHolder.likeHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                        viewHolder.likeHeadFive.setImageURI(Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                        viewHolder.likeHeadSix.setImageURI(Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                        viewHolder.likeHeadSeven.setImageURI(Uri.parse(entity.getLikes().get(6).getAvatar() + ""));

                        break;
                    default:
                        viewHolder.likeLayout.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadTwo.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadThree.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadFour.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadFive.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadSix.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadSeven.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadEight.setVisibility(View.VISIBLE);
                        viewHolder.likeHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                        viewHolder.likeHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                        viewHolder.likeHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                        viewHolder.likeHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                        viewHolder.likeHeadFive.setImageURI(Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                        viewHolder.likeHeadSix.setImageURI(Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                        viewHolder.likeHeadSeven.setImageURI(Uri.parse(entity.getLikes().get(6).getAvatar() + ""));
                        viewHolder.likeHeadEight.setImageURI(Uri.parse(entity.getLikes().get(7).getAvatar() + ""));

                        break;
                }
                // Same null guard as in plain rows: a failing getter leaves the more-replies line
                // hidden.
                int reply_num = 0;
                try {
                    reply_num = entity.getReply_num();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.dividerTop.setVisibility(View.GONE);
                viewHolder.commentLayout.setVisibility(View.GONE);
                viewHolder.dividerBottom.setVisibility(View.GONE);
                viewHolder.commentNumText.setVisibility(View.GONE);
                // The same trimming as for plain rows: more than four replies are cut to the
                // newest four in a new entity, and the VideoViewHolder overloads of the reply
                // binders read from that entity.
                int replySize = entity.getReplies().size();
                if (replySize <= 4) {
                    displayEntity = entity;
                } else if (replySize > 4) {
                    // 只显示最后四条回复
                    displayEntity = new InfoFlowPaiEntity();
                    List<InfoFlowPaiEntity.Reply> replies = new ArrayList<>();

                    for (int i = 4; i > 0; i--) {
                        replies.add(entity.getReplies().get(replySize - i));
                    }
                    displayEntity.setReplies(replies);
                }
                viewHolder.commentNameOne.setVisibility(View.GONE);
                viewHolder.commentNameTwo.setVisibility(View.GONE);
                viewHolder.commentNameThree.setVisibility(View.GONE);
                viewHolder.commentNameFour.setVisibility(View.GONE);
                switch (replySize) {
                    case 0:
                        break;
                    case 1:
                        viewHolder.dividerTop.setVisibility(View.VISIBLE);
                        viewHolder.commentLayout.setVisibility(View.VISIBLE);

                        bindFirstReply(viewHolder, displayEntity, position);
                        break;
                    case 2:
                        viewHolder.dividerTop.setVisibility(View.VISIBLE);
                        viewHolder.commentLayout.setVisibility(View.VISIBLE);

                        bindFirstReply(viewHolder, displayEntity, position);
                        bindSecondReply(viewHolder, displayEntity, position);
                        break;
                    case 3:
                        viewHolder.dividerTop.setVisibility(View.VISIBLE);
                        viewHolder.commentLayout.setVisibility(View.VISIBLE);

                        bindFirstReply(viewHolder, displayEntity, position);
                        bindSecondReply(viewHolder, displayEntity, position);
                        bindThirdReply(viewHolder, displayEntity, position);
                        break;
                    case 4:
                        viewHolder.dividerTop.setVisibility(View.VISIBLE);
                        viewHolder.commentLayout.setVisibility(View.VISIBLE);

                        bindFirstReply(viewHolder, displayEntity, position);
                        bindSecondReply(viewHolder, displayEntity, position);
                        bindThirdReply(viewHolder, displayEntity, position);
                        bindFourthReply(viewHolder, displayEntity, position);
                        break;
                    default:
                        viewHolder.dividerTop.setVisibility(View.VISIBLE);
                        viewHolder.commentLayout.setVisibility(View.VISIBLE);

                        bindFirstReply(viewHolder, displayEntity, position);
                        bindSecondReply(viewHolder, displayEntity, position);
                        bindThirdReply(viewHolder, displayEntity, position);
                        bindFourthReply(viewHolder, displayEntity, position);
                        break;
                }
                // As in plain rows, this depends on reply_num rather than on how many replies were
                // delivered.
                if (reply_num > 4) {
                    viewHolder.dividerBottom.setVisibility(View.VISIBLE);
                    viewHolder.commentNumText.setVisibility(View.VISIBLE);
                    viewHolder.commentNumText.setText(entity.getReply_num() + ")");
                    viewHolder.commentNumText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDetail(entity.getId()+"",position);
                        }
                    });
                }
                // Tapping the rest of the video row opens the detail screen with the post id but
                // without the position extra that openDetail adds.
                viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaiDetailActivity.class);
                        intent.putExtra("", "" + entity.getId());
                        context.startActivity(intent);
                    }
                });
            } else {
                // Chooses exactly one visible footer element from footerState. The cast is safe
                // because only the footer type reaches this branch.
                switch (footerState) {
                    case 1:
                        ((FooterViewHolder) holder).loadingBar.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) holder).retryText.setVisibility(View.GONE);
                        ((FooterViewHolder) holder).noMoreText.setVisibility(View.GONE);
                        break;
                    case 2:
                        ((FooterViewHolder) holder).loadingBar.setVisibility(View.GONE);
                        ((FooterViewHolder) holder).retryText.setVisibility(View.GONE);
                        ((FooterViewHolder) holder).noMoreText.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ((FooterViewHolder) holder).loadingBar.setVisibility(View.GONE);
                        ((FooterViewHolder) holder).retryText.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) holder).noMoreText.setVisibility(View.GONE);
                        break;
                }
                ((FooterViewHolder) holder).retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only notifies the caller's handler with message 1. Reloading, and moving
                        // the footer back to state 1, is left to the caller.
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示分享菜单
     *
     * @param position 第N条
     */
    private void showShareDialog(final int position) {
        // Builds a new ShareDialog on each tap from the post at position, using the raw content
        // rather than the rendered text that video rows store. Report needs a login, delete is
        // shown only to the author, and confirming delete passes the id and position to
        // deleteManager, whose callback removes the row.
        final InfoFlowPaiEntity entity = paiList.get(position);
        String pai_id = "" + entity.getId();
        String title = "" + entity.getNickname() + "" + context.getString(R.string.pai_name);
        String content = "" + entity.getContent();
        String shareUrl = "" + entity.getShare_url();
        String cover = "" + entity.getShare_img();

        final ShareDialog dialog = new ShareDialog(context);
        dialog.showDialog(pai_id, title, shareUrl, content, cover, 1);
        dialog.setReportVisibility(View.VISIBLE);
        dialog.getReportLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("user_id", entity.getUser_id());
                    intent.putExtra("belong_type", 2);
                    intent.putExtra("type", 1);
                    intent.putExtra("belong_id", entity.getId());
                    context.startActivity(intent);
                }
            }
        });
        // The author check compares the logged-in uid with the post's user id, and delete is
        // hidden for everyone else.
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUid2() == entity.getUser_id()) {
            dialog.setDeleteVisibility(View.VISIBLE);
        } else {
            dialog.setDeleteVisibility(View.GONE);
        }
        dialog.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                confirmDialog.showInfo("", "", "");
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The position was captured when this dialog was opened. deleteManager's
                        // callback later removes the list entry at that position.
                        deleteManager.deletePai(entity.getId(),position);

                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The footer is the last adapter position, so only the footer rebinds and picks up the new
     * state. Use 1 for loading, 2 for no more data and 3 for retry.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Returns the live set itself, not a copy, so callers that add or remove videos change the
     * adapter's set.
     */
    public Set<ListTextureVideoView> getPlayingVideos() {
        return playingVideos;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Does nothing beyond the base class. No per-row cleanup happens when a holder is
        // recycled.
        super.onViewRecycled(holder);
    }

    private boolean isFooter(int position) {
        // Because the footer position is derived from getItemCount, it moves whenever paiList
        // changes size.
        return position == getFooterPosition();
    }

    private int getFooterPosition() {
        return getItemCount() - 1;
    }

    /**
     * 弹出Dialog菜单
     */
    private void showMoreMenu(final String content, final int paiId, final int userId, final int position, final String nickname) {
        // A new menu is built on each call. isSelf and the admin flag decide, inside
        // PaiItemDialog, which actions it offers.
        moreDialog = new PaiItemDialog(context);
        boolean isSelf = userId == UserManager.getInstance().getUid2();



        moreDialog.configure(isSelf, MyApplication.getInstance().getIsAdmin(), new PaiItemDialog.PaiItemActionListener() {
            @Override
            public void onManager() {
                // The manage action opens ApiUrls.shareBaseUrl followed by the post id in the
                // in-app web view.
                String url = ApiUrls.shareBaseUrl + "" + paiId;
                IntentHelper.openWebUrl(context, url, null);
                moreDialog.dismiss();
            }

            @Override
            public void onCopy() {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("onItemLongClick", content));
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                moreDialog.dismiss();
            }

            @Override
            public void onBlacklist() {
                // Blacklisting needs a login, and logged-out users are sent to the login screen.
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    moreDialog.dismiss();
                } else {
                    // A user cannot blacklist themselves. In that case a toast is shown and the
                    // menu closes.
                    if (userId == UserManager.getInstance().getUid2()) {
                        Toast.makeText(context, "不能把自己加入黑名单哦", Toast.LENGTH_SHORT).show();
                        moreDialog.dismiss();
                    } else {
                        // The confirm dialog is created once and kept. Its listeners below are
                        // replaced every time, so a reused dialog acts on this menu's userId.
                        if (blacklistDialog == null) {
                            blacklistDialog = new ConfirmDialog3(context);

                        }
                        blacklistDialog.showInfo(nickname, "", "");
                        blacklistDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                blacklistDialog.dismiss();
                                addToBlacklist(String.valueOf(userId)); //加入黑名单
                                //从paiList删除
                                for (int i = 0; i < paiList.size(); i++) {
                                    // Posts by the user are removed from the local list right
                                    // away, without waiting for addToBlacklist's server answer.
                                    // The i-- re-checks the index that a removal shifts the next
                                    // post into. For authors [A, B, B, C] and user B: at i=1 the
                                    // post is removed, i drops to 0 and then returns to 1, which
                                    // finds the second B and leaves [A, C].
                                    if (paiList.get(i).getUser_id() == userId) {
                                        paiList.remove(i);
                                        i--;
                                    }
                                }
                                // A full refresh is used because any number of rows may have been
                                // removed from anywhere in the list.
                                notifyDataSetChanged();
                            }
                        });
                        blacklistDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                blacklistDialog.dismiss();
                            }
                        });
                        // The menu is dismissed before the confirm dialog shows, so only one
                        // dialog is on screen.
                        moreDialog.dismiss();
                        blacklistDialog.show();
                    }
                }
            }

            @Override
            public void onDelete() {
                final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                confirmDialog.showInfo("", "", "");
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreDialog.dismiss();
                        // This path deletes by post id through deletePai, which removes rows by
                        // matching id rather than by position.
                        deletePai(paiId);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void onReport() {
                // Reporting needs a login, and users cannot report their own post. The report
                // screen receives the author, the post id, belong_type 2 and type 1.
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (userId == UserManager.getInstance().getUid2()) {
                        Toast.makeText(context, "不能举报自己哦", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, ReportActivity.class);
                        intent.putExtra("user_id", userId);
                        intent.putExtra("belong_type", 2);
                        intent.putExtra("type", 1);
                        intent.putExtra("belong_id", paiId);
                        moreDialog.dismiss();
                        context.startActivity(intent);
                    }
                }
            }
        });
        moreDialog.show();
    }

    /**
     * 请求点赞数据
     *
     * @param postId        帖子Id
     * @param likePosition  第N条
     * @param likeOperation 点赞按钮
     */
    private void requestLike(String postId, final int likePosition, final LinearLayout likeOperation) {
        // Sends the toggle for postId with the fixed argument 2. The layout is disabled while the
        // request is in flight, and the row is rebound in onAfter, so the icon ends up matching
        // the stored is_liked.
        likeApi.loadSidePosition(postId, 2, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                likeOperation.setEnabled(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                notifyItemChanged(likePosition);
                likeOperation.setEnabled(true);
            }

            @Override
            public void onSuccess(SimpleReplyEntity simpleReplyEntity) {
                super.onSuccess(simpleReplyEntity);
                // The stored state flips only when ret is 0: a post stored as 0 becomes liked and
                // one stored as 1 becomes unliked. Any other result leaves the entity as it was.
                if (simpleReplyEntity.getRet() == 0) {
                    if (paiList.get(likePosition).getIs_liked() == 0) {
                        updateLikeState(likePosition, 1);
                    } else if (paiList.get(likePosition).getIs_liked() == 1) {
                        updateLikeState(likePosition, 0);
                    }
                }
            }
        });
    }

    /**
     * Sets is_liked and adjusts the stored like count by one. Example: a post with like_num 5
     * liked by the current user becomes like_num 6 with that user's avatar at the head of likes.
     * Unliking takes it back to 5 and removes the first like whose user id matches the current
     * uid.
     */
    public void updateLikeState(int likePosition, int isLike) {
        paiList.get(likePosition).setIs_liked(isLike);
        int like_num = paiList.get(likePosition).getLike_num();
        if (isLike == 1) {
            InfoFlowPaiEntity.Like like = new InfoFlowPaiEntity.Like();
            like.setUser_id(UserManager.getInstance().getUid2());
            like.setAvatar(UserManager.getInstance().getFaceUrl());
            // A post with no likes list gets an empty list first, so the new like can be added.
            if(paiList.get(likePosition).getLikes() == null){
                ArrayList<InfoFlowPaiEntity.Like> likes = new ArrayList<>();
                paiList.get(likePosition).setLikes(likes);
            }
            // The new like is inserted at index 0, so the current user's avatar is the first like
            // head shown.
            paiList.get(likePosition).getLikes().add(0, like);
            paiList.get(likePosition).setLike_num(like_num + 1);
        } else if (isLike == 0) {
            // The count is decreased before the search, so it drops by one even if no matching
            // like entry is found in the list.
            paiList.get(likePosition).setLike_num(like_num - 1);
            for (int i = 0; i < paiList.get(likePosition).getLikes().size(); i++) {
                if (paiList.get(likePosition).getLikes().get(i).getUser_id() == UserManager.getInstance().getUid2()) {
                    paiList.get(likePosition).getLikes().remove(i);
                    break;
                }
            }
        }
    }

    /**
     * 打开帖子详情
     *
     * @param id 帖子Id
     */
    private void openDetail(String id, int position) {
        // Opens the detail screen with the post id and the adapter position under the position
        // extra.
        Intent intent = new Intent(context, PaiDetailActivity.class);
        intent.putExtra("", id);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Holds the three footer states' views. Only one of them is visible after a footer bind.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView noMoreText, retryText;
        ProgressBar loadingBar;
        LinearLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            noMoreText = (TextView) view.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) view.findViewById(R.id.tv_footer_again);
            loadingBar = (ProgressBar) view.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) view.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Plain-row views. The eight like heads are kept in an array so the bind can show them with a
     * loop.
     */
    private static class PaiViewHolder extends RecyclerView.ViewHolder {
        View divider;
        SimpleDraweeView headView;
        ImageView vipIcon;
        ImageView belowIcon;
        TextView nameText;
        UserLevelLayout levelView;
        TextView timeText;
        TextView reasonText;
        TextView contentText;
        ExpandableTextview expandText;
        LinearLayout moreLayout;
        AutoSudokuLinearLayout photoLayout;
        LinearLayout addressLayout;
        TextView addressText;
        ImageView likeIcon;
        TextView shareText;
        TextView commentText;
        LinearLayout likeOperationLayout;
        LinearLayout likeLayout;

        TextView likeNumText;
        View dividerTop;
        LinearLayout commentLayout;
        TextView commentNameOne;
        TextView commentNameTwo;
        TextView commentNameThree;
        TextView commentNameFour;
        View dividerBottom;
        TextView commentNumText;
        View dividerBottomTwo;
        public PaiViewHolder(View view) {
            super(view);
            // The root view is kept as a click target, so a tap on any part of the row opens the
            // detail screen.
            dividerBottomTwo = view;
            divider = view.findViewById(R.id.view_divider);
            headView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView_head);
            vipIcon = (ImageView) view.findViewById(R.id.imv_vip);
            belowIcon = (ImageView) view.findViewById(R.id.imv_below);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            levelView = (UserLevelLayout) view.findViewById(R.id.level_view);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            reasonText = (TextView) view.findViewById(R.id.tv_reason);
            contentText = (TextView) view.findViewById(R.id.expandable_text);
            expandText = (ExpandableTextview) view.findViewById(R.id.expand_text_view);
            moreLayout = (LinearLayout) view.findViewById(R.id.linear_pai_more);
            photoLayout = (AutoSudokuLinearLayout) view.findViewById(R.id.ll_photo);
            addressLayout = (LinearLayout) view.findViewById(R.id.ll_address);
            addressText = (TextView) view.findViewById(R.id.tv_address);
            likeIcon = (ImageView) view.findViewById(R.id.img_zan);
            shareText = (TextView) view.findViewById(R.id.tv_share);
            commentText = (TextView) view.findViewById(R.id.tv_pinglun);
            likeOperationLayout = (LinearLayout) view.findViewById(R.id.ll_zan_operation);
            likeLayout = (LinearLayout) view.findViewById(R.id.ll_zan);
            // The likeHeads array is already allocated at this point, because Java runs field
            // initializers before the rest of the constructor body, even though the field is
            // declared below.
            likeHeads[0] = (SimpleDraweeView) view.findViewById(R.id.sdv_head_one);
            likeHeads[1] = (SimpleDraweeView) view.findViewById(R.id.sdv_head_two);
            likeHeads[2] = (SimpleDraweeView) view.findViewById(R.id.sdv_head_three);
            likeHeads[3] = (SimpleDraweeView) view.findViewById(R.id.sdv_head_four);
            likeHeads[4] = (SimpleDraweeView) view.findViewById(R.id.sdv_head_five);
            likeHeads[5] = (SimpleDraweeView) view.findViewById(R.id.sdv_head_six);
            likeHeads[6] = (SimpleDraweeView) view.findViewById(R.id.sdv_head_seven);
            likeHeads[7] = (SimpleDraweeView) view.findViewById(R.id.sdv_head_eight);
            likeNumText = (TextView) view.findViewById(R.id.tv_zan_num);
            dividerTop = view.findViewById(R.id.divier);
            commentLayout = (LinearLayout) view.findViewById(R.id.ll_pinglun);
            commentNameOne = (TextView) view.findViewById(R.id.tv_pinglun_name_one);
            commentNameTwo = (TextView) view.findViewById(R.id.tv_pinglun_name_two);
            commentNameThree = (TextView) view.findViewById(R.id.tv_pinglun_name_three);
            commentNameFour = (TextView) view.findViewById(R.id.tv_pinglun_name_four);
            dividerBottom = view.findViewById(R.id.divier2);
            commentNumText = (TextView) view.findViewById(R.id.tv_pinglun_num);
        }

        /**
         * Fixed size of eight, which caps how many like avatars a plain row can show.
         */
        SimpleDraweeView[] likeHeads = new SimpleDraweeView[8];
    }
    /**
     * Not static, so bindVideo can use the adapter's context and loadImage. This means each holder
     * keeps a reference to the adapter.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder{
        public VideoViewHolder(View view) {
            super(view);
            // Applied to the inflated view before any child lookups, in the same way
            // onCreateViewHolder does for plain rows.
            com.zhy.autolayout.c.b.a(view);
            divider = view.findViewById(R.id.view_divider);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rel_root);
            headView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView_head);
            vipIcon = (ImageView) view.findViewById(R.id.imv_vip);
            belowIcon = (ImageView) view.findViewById(R.id.imv_below);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            levelView = (UserLevelLayout) view.findViewById(R.id.level_view);
            moreLayout = (LinearLayout) view.findViewById(R.id.linear_pai_more);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            reasonText = (TextView) view.findViewById(R.id.tv_reason);
            expandText = (ExpandableTextview) view.findViewById(R.id.expand_text_view);
            contentText = (TextView) view.findViewById(R.id.expandable_text);
            addressLayout = (LinearLayout) view.findViewById(R.id.ll_address);
            addressText = (TextView) view.findViewById(R.id.tv_address);
            likeIcon = (ImageView) view.findViewById(R.id.img_zan);
            shareText = (TextView) view.findViewById(R.id.tv_share);
            likeOperationLayout = (LinearLayout) view.findViewById(R.id.ll_zan_operation);
            commentText = (TextView) view.findViewById(R.id.tv_pinglun);
            likeLayout = (LinearLayout) view.findViewById(R.id.ll_zan);
            likeHeadOne = (SimpleDraweeView) view.findViewById(R.id.sdv_head_one);
            likeHeadTwo = (SimpleDraweeView) view.findViewById(R.id.sdv_head_two);
            likeHeadThree = (SimpleDraweeView) view.findViewById(R.id.sdv_head_three);
            likeHeadFour = (SimpleDraweeView) view.findViewById(R.id.sdv_head_four);
            likeHeadFive = (SimpleDraweeView) view.findViewById(R.id.sdv_head_five);
            likeHeadSix = (SimpleDraweeView) view.findViewById(R.id.sdv_head_six);
            likeHeadSeven = (SimpleDraweeView) view.findViewById(R.id.sdv_head_seven);
            likeHeadEight = (SimpleDraweeView) view.findViewById(R.id.sdv_head_eight);
            likeNumText = (TextView) view.findViewById(R.id.tv_zan_num);
            dividerTop = view.findViewById(R.id.divier);
            commentLayout = (LinearLayout) view.findViewById(R.id.ll_pinglun);
            commentNameOne = (TextView) view.findViewById(R.id.tv_pinglun_name_one);
            commentNameTwo = (TextView) view.findViewById(R.id.tv_pinglun_name_two);
            commentNameThree = (TextView) view.findViewById(R.id.tv_pinglun_name_three);
            commentNameFour = (TextView) view.findViewById(R.id.tv_pinglun_name_four);
            dividerBottom = view.findViewById(R.id.divier2);
            commentNumText = (TextView) view.findViewById(R.id.tv_pinglun_num);
            coverView = (SimpleDraweeView) view.findViewById(R.id.sdv_cover);
            playIcon = (ImageView) view.findViewById(R.id.imv_play);
            videoLayout = (RelativeLayout) view.findViewById(R.id.rl_video);
        }
        View divider;
        RelativeLayout rootLayout;
        SimpleDraweeView headView;
        ImageView vipIcon;
        ImageView belowIcon;
        TextView nameText;
        UserLevelLayout levelView;
        TextView timeText;
        TextView reasonText;
        TextView contentText;
        ExpandableTextview expandText;
        LinearLayout moreLayout;
        LinearLayout addressLayout;
        TextView addressText;
        ImageView likeIcon;
        TextView shareText;
        LinearLayout likeOperationLayout;
        TextView commentText;
        LinearLayout likeLayout;
        SimpleDraweeView likeHeadOne;
        SimpleDraweeView likeHeadTwo;
        SimpleDraweeView likeHeadThree;
        SimpleDraweeView likeHeadFour;
        SimpleDraweeView likeHeadFive;
        SimpleDraweeView likeHeadSix;
        SimpleDraweeView likeHeadSeven;
        SimpleDraweeView likeHeadEight;
        TextView likeNumText;

        View dividerTop;
        LinearLayout commentLayout;
        TextView commentNameOne;
        TextView commentNameTwo;
        TextView commentNameThree;
        TextView commentNameFour;
        View dividerBottom;
        TextView commentNumText;



        ImageView playIcon;
        RelativeLayout videoLayout;
        SimpleDraweeView coverView;
        private String placeholder = "";

        /**
         * Sizes the video box from the video's width and height, loads the cover and makes the
         * cover and play icon visible. The listeners receive the url and size so they can start
         * playback. Width must be non-zero, which getItemType already guarantees for video rows.
         */
        public void bindVideo(final String movieUrl, String avatarUrl, final int width, final int height) {
            AutoLinearLayout.LayoutParams lp = (AutoLinearLayout.LayoutParams) videoLayout.getLayoutParams();

            // 横屏视频用宽尺寸，竖屏用窄尺寸，高度按比例缩放
            if (width > height) {
                lp.width = (int) ScreenUtil.getDimension(R.dimen.list_video_long_width);
                // Example: a 1280x720 video takes the long width, and if that dimension is 600 px
                // the height is (int)(600 * 0.5625) = 337. A 720x1280 video takes the small width
                // and ends up taller than it is wide, and a square video also takes the small
                // width.
                lp.height = (int) (lp.width * ((float) height / (float) width));
            } else {
                lp.width = (int) ScreenUtil.getDimension(R.dimen.list_video_small_width);
                lp.height = (int) (lp.width * ((float) height / (float) width));
            }

            DebugLog.logDebugMessage("lp width===>"+lp.width+"lp height====>"+lp.height);
            // The changed width and height take effect only once the params are set back on the
            // layout.
            videoLayout.setLayoutParams(lp);


            // avatarUrl here is the cover url taken from the post's first attachment, not a user
            // avatar.
            loadImage(coverView,avatarUrl);
            coverView.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            // Tap and long-press listeners are new objects on every bind, so a recycled holder
            // never keeps the previous video's url.
            coverView.setOnClickListener(new VideoClickListener(context,movieUrl, avatarUrl, width, height));
            coverView.setOnLongClickListener(new VideoLongClickListener(context,movieUrl, avatarUrl, width, height));
        }
    }

    /**
     * Paths starting with /storage/ become a file uri built from the package name and the escaped
     * path. Any uri containing .gif gets /format/jpg appended, so a still image is requested.
     * Everything else is parsed as it is.
     */
    private Uri toUri(String uri) {
        if (uri.startsWith("/storage/")) {
            return Uri.parse("file://" + context.getPackageName() + "/" + ImageUtils2.escapeHash(uri));
        } else if (uri.contains(".gif")) {
            return Uri.parse(uri + "/format/jpg");
        } else {
            return Uri.parse(uri + "");
        }
    }


    /**
     * 回复长按菜单：复制，举报他人回复或删除自己的回复
     */

    private class ReplyLongClickListener implements View.OnLongClickListener{
        /**
         * position is the post's adapter position. offset is the reply's index in the post's full
         * replies list, not its slot among the four shown.
         */
        InfoFlowPaiEntity.Reply reply;
        int position;
        int offset;
        public ReplyLongClickListener(final InfoFlowPaiEntity.Reply reply,int position,int offset){
            this.reply = reply;
            this.position = position;
            this.offset = offset;
        }
        @Override
        public boolean onLongClick(View v) {
            v.setTag("");
            // The user's own reply gets copy plus delete. Anyone else's reply gets copy plus
            // report.
            if(reply.getUser_id() == UserManager.getInstance().getUid2()){
                final SimpleReplyDialog dialog = new SimpleReplyDialog(context,reply.getId());
                dialog.setCopyListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("reply", reply.getContent()));
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                // For the user's own reply, the report view is relabelled and its click deletes
                // the reply instead.
                dialog.getReportView().setText("");
                dialog.getReportView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // deleteReply removes the reply at offset from the full list once the
                        // server confirms, and dismisses this dialog when the request ends.
                        deleteReply(reply.getId(), position,dialog,offset);
                    }
                });
                dialog.show();
            } else {
                final SimpleReplyDialog dialog = new SimpleReplyDialog(context,reply.getId());
                dialog.setCopyListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("reply", reply.getContent()));
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                // Reporting a reply needs a login. The report screen receives the replied-to user,
                // the post id and the reply id, with belong_type and type passed as strings.
                dialog.setReportListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!UserManager.getInstance().isLoggedIn()){
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }else{
                            Intent intent = new Intent(context, ReportActivity.class);
                            intent.putExtra("user_id",reply.getReply_user_id());
                            intent.putExtra("belong_type","2");
                            intent.putExtra("type","2");
                            // The post id is looked up from paiList at tap time using the
                            // bind-time position.
                            intent.putExtra("belong_id",paiList.get(position).getId());
                            intent.putExtra("extend_id",reply.getId());
                            dialog.dismiss();
                            context.startActivity(intent);
                        }
                    }
                });
                dialog.show();
            }

            // Returns true in both branches, so the long press is consumed and the reply line's
            // click listener does not fire afterwards.
            return true;
        }
    }
    /**
     * 回复传递数据的回调
     * @param paiReplyItem
     */
    public void onEventMainThread(PaiReplyItem paiReplyItem) {

        // Runs when the application bus delivers a PaiReplyItem. Only index 0 is handled: the
        // reply is appended to the post whose list index equals floor, reply_num goes up by one
        // and that row rebinds. If the post already had four or more replies, the new reply
        // becomes the last of the four shown.
        if(paiReplyItem.getIndex() == 0){
            paiList.get(paiReplyItem.getFloor()).getReplies().add(paiReplyItem.getReply());
            int reply_num = paiList.get(paiReplyItem.getFloor()).getReply_num()+1;
            paiList.get(paiReplyItem.getFloor()).setReply_num(reply_num);
            notifyItemChanged(paiReplyItem.getFloor());
        }
    }

    /**
     * Removes one post by adapter position and animates only that row.
     */
    public void removeItem(int position){
        paiList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 删除回复
     * @param id 回复Id
     * @param position 帖子所在位置
     */
    private void deleteReply(int id, final int position, final SimpleReplyDialog dialog, final int offset) {
        // A new request object is created for each delete. A successful ret of 0 removes the reply
        // at offset, lowers reply_num by one and rebinds the row. Example: a post with 6 replies
        // whose third shown line is deleted uses offset 4, leaving 5 replies.
        PostApi<com.pelmevex.app251437.entity.pai.SimpleReplyEntity> apis = new PostApi<com.pelmevex.app251437.entity.pai.SimpleReplyEntity>();
        apis.loadItem(id, new ApiCallback<com.pelmevex.app251437.entity.pai.SimpleReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The dialog is closed in onAfter, when the request ends.
                dialog.dismiss();
            }

            @Override
            public void onSuccess(com.pelmevex.app251437.entity.pai.SimpleReplyEntity data) {
                super.onSuccess(data);
                if (data.getRet() == 0) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    paiList.get(position).getReplies().remove(offset);
                    paiList.get(position).setReply_num(paiList.get(position).getReply_num()-1);
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onError(Request request, Exception e,int resId) {
                // Failures only show a toast. The reply list and the count stay as they were.
                Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Binds reply slot 0 of the entity it is given, which for posts with more than four replies is
     * the trimmed entity. A tap opens a reply to that slot's reply, and a long press works on the
     * matching reply in the full list.
     */
    private void bindFirstReply(final PaiViewHolder viewHolder , final InfoFlowPaiEntity entity, final int position){
        final InfoFlowPaiEntity.Reply reply = entity.getReplies().get(0);
        final TextView textView = viewHolder.commentNameOne;
        textView.setVisibility(View.VISIBLE);
        if(StringUtils.isEmpty(reply.getReply_nickname())){
            SpannableLinkHelper.setNamedText(context,viewHolder.commentNameOne,reply.getNickname(),reply.getContent(),reply.getUser_id(),true);
        } else {
            SpannableLinkHelper.setReplyToText(context,viewHolder.commentNameOne,reply.getNickname(),reply.getReply_nickname(),reply.getContent(),reply.getUser_id(),reply.getReply_user_id(),true);
        }
        viewHolder.commentNameOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserManager.getInstance().isLoggedIn()){
                    if(ScreenUtil.checkBindStatus(context,3)){
                        PaiReplyView style1_Dialog = new PaiReplyView();
                        // Index 0 is relative to the entity passed in, which is the trimmed one
                        // when the post has more than four replies.
                        style1_Dialog.showReply(fragmentManager,entity,0,viewHolder.commentText.getWindowToken(),PaiListAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // 超过四条时只显示最后四条，偏移量对应原回复列表中的下标
        int offset = 0;
        // Example: with 6 replies the first shown line is original index 2. With four or fewer
        // replies the offset stays 0.
        int replySize = paiList.get(position).getReplies().size();
        if(replySize > 4){
            offset = replySize -4;
        }
        viewHolder.commentNameOne.setOnLongClickListener(new ReplyLongClickListener(reply,position,offset));
    }

    /**
     * Binds reply slot 1. For more than four replies its offset is replySize - 3, so with 6
     * replies it is original index 3; with four or fewer it is 1.
     */
    private void bindSecondReply(final PaiViewHolder viewHolder , final InfoFlowPaiEntity entity, int position){
        final InfoFlowPaiEntity.Reply reply = entity.getReplies().get(1);
        final TextView textView = viewHolder.commentNameTwo;
        textView.setVisibility(View.VISIBLE);
        if(StringUtils.isEmpty(reply.getReply_nickname())){
            SpannableLinkHelper.setNamedText(context,viewHolder.commentNameTwo,reply.getNickname(),reply.getContent(),reply.getUser_id(),true);
        } else {
            SpannableLinkHelper.setReplyToText(context,viewHolder.commentNameTwo,reply.getNickname(),reply.getReply_nickname(),reply.getContent(),reply.getUser_id(),reply.getReply_user_id(),true);
        }
        int offset = 0;
        int replySize = paiList.get(position).getReplies().size();
        if(replySize > 4){
            offset = replySize - 3;
        } else {
            offset = 1;
        }
        // The long-press listener gets the displayed reply together with the offset into the full
        // list. deleteReply uses that offset, while the report action only reads the reply object.
        viewHolder.commentNameTwo.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(1),position,offset));
        viewHolder.commentNameTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserManager.getInstance().isLoggedIn()){
                    if(ScreenUtil.checkBindStatus(context,3)){
                        PaiReplyView style1_Dialog = new PaiReplyView();
                        style1_Dialog.showReply(fragmentManager,entity,1,viewHolder.commentText.getWindowToken(),PaiListAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

    }
    /**
     * Binds reply slot 2. For more than four replies its offset is replySize - 2, so with 6
     * replies it is index 4; with four or fewer it is 2.
     */
    private void bindThirdReply(final PaiViewHolder viewHolder , final InfoFlowPaiEntity entity, int position){
        final InfoFlowPaiEntity.Reply reply = entity.getReplies().get(2);
        final TextView textView = viewHolder.commentNameThree;
        textView.setVisibility(View.VISIBLE);
        if(StringUtils.isEmpty(reply.getReply_nickname())){
            SpannableLinkHelper.setNamedText(context,viewHolder.commentNameThree,reply.getNickname(),reply.getContent(),reply.getUser_id(),true);
        } else {
            SpannableLinkHelper.setReplyToText(context,viewHolder.commentNameThree,reply.getNickname(),reply.getReply_nickname(),reply.getContent(),reply.getUser_id(),reply.getReply_user_id(),true);
        }
        int offset = 0;
        int replySize = paiList.get(position).getReplies().size();
        if(replySize > 4){
            offset = replySize - 2;
        } else {
            offset = 2;
        }
        viewHolder.commentNameThree.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(2),position,offset));
        viewHolder.commentNameThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserManager.getInstance().isLoggedIn()){
                    if(ScreenUtil.checkBindStatus(context,3)){
                        PaiReplyView style1_Dialog = new PaiReplyView();
                        // Index 2 selects the third reply of the entity passed in, which is the
                        // trimmed entity when the post has more than four replies.
                        style1_Dialog.showReply(fragmentManager,entity,2,viewHolder.commentText.getWindowToken(),PaiListAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

    }
    /**
     * Binds reply slot 3, the newest reply shown. For more than four replies its offset is
     * replySize - 1, which is always the last index; with four or fewer it is 3.
     */
    private void bindFourthReply(final PaiViewHolder viewHolder , final InfoFlowPaiEntity entity, int position){
        final InfoFlowPaiEntity.Reply reply = entity.getReplies().get(3);
        final TextView textView = viewHolder.commentNameFour;
        textView.setVisibility(View.VISIBLE);
        if(StringUtils.isEmpty(reply.getReply_nickname())){
            SpannableLinkHelper.setNamedText(context,viewHolder.commentNameFour,reply.getNickname(),reply.getContent(),reply.getUser_id(),true);
        } else {
            SpannableLinkHelper.setReplyToText(context,viewHolder.commentNameFour,reply.getNickname(),reply.getReply_nickname(),reply.getContent(),reply.getUser_id(),reply.getReply_user_id(),true);
        }
        int offset = 0;
        int replySize = paiList.get(position).getReplies().size();
        if(replySize > 4){
            offset = replySize - 1;
        } else {
            offset = 3;
        }
        viewHolder.commentNameFour.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(3),position,offset));
        viewHolder.commentNameFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserManager.getInstance().isLoggedIn()){
                    if(ScreenUtil.checkBindStatus(context,3)){
                        PaiReplyView style1_Dialog = new PaiReplyView();
                        style1_Dialog.showReply(fragmentManager,entity,3,viewHolder.commentText.getWindowToken(),PaiListAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

            }
        });
    }
    /**
     * The VideoViewHolder overload of slot 0 behaves exactly like the plain-row version: the same
     * text, reply-on-tap and offset rules, and it reads from the entity given by the video bind.
     */
    private void bindFirstReply(final VideoViewHolder viewHolder , final InfoFlowPaiEntity entity, final int position){
        final InfoFlowPaiEntity.Reply reply = entity.getReplies().get(0);
        final TextView textView = viewHolder.commentNameOne;
        textView.setVisibility(View.VISIBLE);
        if(StringUtils.isEmpty(reply.getReply_nickname())){
            SpannableLinkHelper.setNamedText(context,viewHolder.commentNameOne,reply.getNickname(),reply.getContent(),reply.getUser_id(),true);
        } else {
            SpannableLinkHelper.setReplyToText(context,viewHolder.commentNameOne,reply.getNickname(),reply.getReply_nickname(),reply.getContent(),reply.getUser_id(),reply.getReply_user_id(),true);
        }
        viewHolder.commentNameOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserManager.getInstance().isLoggedIn()){
                    if(ScreenUtil.checkBindStatus(context,3)){
                        PaiReplyView style1_Dialog = new PaiReplyView();
                        style1_Dialog.showReply(fragmentManager,entity,0,viewHolder.commentText.getWindowToken(),PaiListAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        int offset = 0;
        int replySize = paiList.get(position).getReplies().size();
        if(replySize > 4){
            // Example: with 9 replies the first shown line maps to original index 5, and the other
            // three slots map to 6, 7 and 8.
            offset = replySize -4;
        }
        viewHolder.commentNameOne.setOnLongClickListener(new ReplyLongClickListener(reply,position,offset));
    }

    /**
     * Video-row slot 1. Its offset is replySize - 3 for more than four replies and 1 otherwise, as
     * for plain rows.
     */
    private void bindSecondReply(final VideoViewHolder viewHolder , final InfoFlowPaiEntity entity, int position){
        final InfoFlowPaiEntity.Reply reply = entity.getReplies().get(1);
        final TextView textView = viewHolder.commentNameTwo;
        textView.setVisibility(View.VISIBLE);
        if(StringUtils.isEmpty(reply.getReply_nickname())){
            SpannableLinkHelper.setNamedText(context,viewHolder.commentNameTwo,reply.getNickname(),reply.getContent(),reply.getUser_id(),true);
        } else {
            SpannableLinkHelper.setReplyToText(context,viewHolder.commentNameTwo,reply.getNickname(),reply.getReply_nickname(),reply.getContent(),reply.getUser_id(),reply.getReply_user_id(),true);
        }
        int offset = 0;
        int replySize = paiList.get(position).getReplies().size();
        if(replySize > 4){
            offset = replySize - 3;
        } else {
            offset = 1;
        }
        viewHolder.commentNameTwo.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(1),position,offset));
        viewHolder.commentNameTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserManager.getInstance().isLoggedIn()){
                    if(ScreenUtil.checkBindStatus(context,3)){
                        PaiReplyView style1_Dialog = new PaiReplyView();
                        style1_Dialog.showReply(fragmentManager,entity,1,viewHolder.commentText.getWindowToken(),PaiListAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

            }
        });

    }
    /**
     * Video-row slot 2. Its offset is replySize - 2 for more than four replies and 2 otherwise.
     */
    private void bindThirdReply(final VideoViewHolder viewHolder , final InfoFlowPaiEntity entity, int position){
        final InfoFlowPaiEntity.Reply reply = entity.getReplies().get(2);
        final TextView textView = viewHolder.commentNameThree;
        textView.setVisibility(View.VISIBLE);
        if(StringUtils.isEmpty(reply.getReply_nickname())){
            SpannableLinkHelper.setNamedText(context,viewHolder.commentNameThree,reply.getNickname(),reply.getContent(),reply.getUser_id(),true);
        } else {
            SpannableLinkHelper.setReplyToText(context,viewHolder.commentNameThree,reply.getNickname(),reply.getReply_nickname(),reply.getContent(),reply.getUser_id(),reply.getReply_user_id(),true);
        }
        int offset = 0;
        int replySize = paiList.get(position).getReplies().size();
        if(replySize > 4){
            offset = replySize - 2;
        } else {
            offset = 2;
        }
        viewHolder.commentNameThree.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(2),position,offset));
        viewHolder.commentNameThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserManager.getInstance().isLoggedIn()){
                    if(ScreenUtil.checkBindStatus(context,3)){
                        PaiReplyView style1_Dialog = new PaiReplyView();
                        style1_Dialog.showReply(fragmentManager,entity,2,viewHolder.commentText.getWindowToken(),PaiListAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

            }
        });

    }
    /**
     * Video-row slot 3. Its offset is replySize - 1 for more than four replies and 3 otherwise.
     */
    private void bindFourthReply(final VideoViewHolder viewHolder , final InfoFlowPaiEntity entity, int position){
        final InfoFlowPaiEntity.Reply reply = entity.getReplies().get(3);
        final TextView textView = viewHolder.commentNameFour;
        textView.setVisibility(View.VISIBLE);
        if(StringUtils.isEmpty(reply.getReply_nickname())){
            SpannableLinkHelper.setNamedText(context,viewHolder.commentNameFour,reply.getNickname(),reply.getContent(),reply.getUser_id(),true);
        } else {
            SpannableLinkHelper.setReplyToText(context,viewHolder.commentNameFour,reply.getNickname(),reply.getReply_nickname(),reply.getContent(),reply.getUser_id(),reply.getReply_user_id(),true);
        }
        int offset = 0;
        int replySize = paiList.get(position).getReplies().size();
        if(replySize > 4){
            offset = replySize - 1;
        } else {
            offset = 3;
        }
        viewHolder.commentNameFour.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(3),position,offset));
        viewHolder.commentNameFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserManager.getInstance().isLoggedIn()){
                    if(ScreenUtil.checkBindStatus(context,3)){
                        PaiReplyView style1_Dialog = new PaiReplyView();
                        style1_Dialog.showReply(fragmentManager,entity,3,viewHolder.commentText.getWindowToken(),PaiListAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

            }
        });

    }

    /**
     * 加入黑名单
     * @param userId 用户Id
     */
    private void addToBlacklist(final String userId) {
        // Created on the first blacklist and reused for later ones.
        if (blacklistApi == null) {
            blacklistApi = new ApiRequest<>();
        }

        // Sends the report with the fixed first argument 0 and the user id. The posts were already
        // removed from the list by the menu before this request is sent.
        blacklistApi.reportUser("0", userId, new ApiCallback<Chat_BadManEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Showing and dismissing are each wrapped in a try, so a failure to show the
                // dialog is only printed and the request callback still runs to the end.
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int resId) {
                try {
                    // Failures only show a toast. The posts already removed from the list are not
                    // put back.
                    Toast.makeText(context, "",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Chat_BadManEntity data) {
                super.onSuccess(data);
                try {
                    // Only a ret of 0 records the user with ChatUtils and confirms with a toast.
                    if (data.getRet() == 0) {
                        ChatUtils.addToBlacklist(userId);
                        Toast.makeText(context, "加入黑名单成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除帖子
     *
     * @param paiId 帖子ID
     */
    private void deletePai(final int paiId) {
        // Deletes by post id. The loading dialog shows in onBefore with a new message and is
        // dismissed only in onSuccess.
        deleteApi.loadSideById(paiId, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Replaces the blacklist message set in the constructor, and it is not set back
                // afterwards.
                loadingDialog.setMessage("");
                loadingDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();

            }

            @Override
            public void onSuccess(SimpleReplyEntity data) {
                super.onSuccess(data);
                loadingDialog.dismiss();

                if (data.getRet() == 0) {
                    // Removes list entries whose id equals paiId, then refreshes the whole list.
                    // Example: with ids [4, 7, 9] and paiId 7 the list becomes [4, 9].
                    for (int i = 0; i < paiList.size(); i++) {
                        if (paiList.get(i).getId() == paiId) {
                            paiList.remove(i);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 切换模式
     * @param modeIsEnable
     */
    public void onEvent(FlagHolder modeIsEnable){
        // Called by the bus with the new no-picture flag, which replaces the value read from
        // settings.
        noPicMode = modeIsEnable.isEnabled();
    }

    /**
     * Undoes the registration made in the constructor. Call it when the host is finished, so the
     * bus stops delivering PaiReplyItem and FlagHolder events to this adapter.
     */
    public void unregisterBus(){
        MyApplication.getBus().unregister(this);
    }
}
