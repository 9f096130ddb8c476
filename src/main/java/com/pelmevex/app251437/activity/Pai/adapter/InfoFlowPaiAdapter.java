/*
 * Drives a RecyclerView feed of entries with four row kinds: plain entries with a photo grid,
 * entries with a video cover, entries still uploading or whose upload failed, and a trailing
 * footer that shows loading, end of list or retry. onBindViewHolder fills each row from the
 * adapter-owned entities list and wires taps to profile, detail, share, report, delete, like and
 * reply actions. Network callbacks, the delete manager and bus events later edit that same list by
 * index or id and ask RecyclerView to rebind. The replyEntity field, the shared shareDialog and
 * progressDialog, and the row position captured at bind time are state that several handlers rely
 * on.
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
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.query.Delete;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.activity.Pai.Pai_NearDynamicActivity;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.chat.Chat_BadManEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.entity.pai.Pai_PublishEntity;
import com.pelmevex.app251437.entity.pai.VideoEntity;
import com.pelmevex.app251437.model.PaiReplyItem;
import com.pelmevex.app251437.model.flags.FlagHolder;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.easemob.utils.ChatUtils;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.PaiDeleteManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.video.VideoClickListener;
import com.pelmevex.app251437.video.VideoLongClickListener;
import com.pelmevex.app251437.wedgit.AutoSudokuLinearLayout;
import com.pelmevex.app251437.wedgit.PaiReplyView;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.ConfirmDialog3;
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Row positions 0 to entities.size()-1 map one to one onto entities, and the position equal to
 * entities.size() is the footer. getItemCount is therefore one larger than the list, and any code
 * that indexes entities must stay below the footer position. View types are 0 for plain rows, 11
 * for video rows, 2 for sending rows and 1 for the footer; getItemViewType picks them and
 * onCreateViewHolder maps them to holders.
 */
public class InfoFlowPaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Created once from the constructor's context. onCreateViewHolder inflates with the parent but
     * attachToRoot false, which RecyclerView needs because it attaches the row views itself.
     */
    private LayoutInflater inflater;
    /**
     * The one context behind every intent, service start, dialog, toast, resource lookup and
     * clipboard access in the adapter.
     */
    private Context context;
    /**
     * Backing list owned by the adapter. Row binds, the delete callback, the blacklist and
     * delete-item callbacks, reply deletion and bus-driven reply additions all address it by row
     * index or by id. An index captured earlier is only correct while nothing has shifted the list
     * in between.
     */
    private List<InfoFlowPaiEntity> entities;
    /**
     * Scratch entity rewritten on every bind of a plain or video row and read straight after by
     * the bind*Reply helpers. It is the row entity itself for up to four replies, or a freshly
     * built entity holding just the last four replies.
     */
    private InfoFlowPaiEntity replyEntity;
    /**
     * Footer mode read when the footer row binds: 1 shows the progress bar, 2 the no-more text, 3
     * the retry text. Starting at 1 means a new list shows loading until setFooterState says
     * otherwise.
     */
    private int footerState = 1;
    /**
     * One dialog reused by the share button of every video row; plain rows create their own
     * ShareDialog on each tap instead.
     */
    private ShareDialog shareDialog = null;
    /**
     * Shared by plain and video rows and handed together with the row position to
     * ExpandableTextview.setText, so all those rows use one array keyed by position.
     */
    private SparseBooleanArray expandedFlags;


    /**
     * Passed to PaiReplyView.showReply when a row's comment button or one of its shown reply lines
     * is tapped.
     */
    private android.support.v4.app.FragmentManager fragmentManager;
    /**
     * Optional owner callback told the row index after a failed upload row is deleted from the
     * sending row's delete button; when null that call is skipped.
     */
    private RemoveListener removeListener;
    /**
     * Request object reused by likeItem for every like toggle.
     */
    private PostApi<SimpleReplyEntity> replyRequest;
    /**
     * Spinner dialog shared by blockUser and deleteItem and shown from their onBefore callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * The menu opened from a row's more button; showItemMenu replaces it with a new PaiItemDialog
     * on each tap, and the menu callbacks dismiss whichever instance is current.
     */
    private PaiItemDialog popupDialog;
    /**
     * Created lazily by blockUser on the first blacklist request and reused for later ones.
     */
    private ApiRequest<Chat_BadManEntity> blacklistApi;
    /**
     * Created on first use in the menu's onBlacklist and reused afterwards.
     */
    private ConfirmDialog3 blacklistConfirmDialog;
    /**
     * Supplied by the owner; the footer's retry text posts an empty message with what = 1 to it.
     */
    private Handler handler;
    /**
     * Deletes an entry by id and reports back through the callback set in registerDeleteCallback,
     * which removes the row using the index that was passed to deletePai.
     */
    private PaiDeleteManager deleteManager;
    /**
     * Used by deleteItem to delete a whole entry by id from the item menu.
     */
    private PostApi<SimpleReplyEntity> deleteReplyRequest;

    /**
     * Seeded from SettingsManager in the constructor and updated by onEvent(FlagHolder).
     */
    private boolean soundEnabled = true;

    /**
     * Returned as is by getVideoViews, so callers share this very set with the adapter.
     */
    private Set<ListTextureVideoView> videoViews = new HashSet<>();


    /**
     * Builds the backing list, dialogs and request objects up front and finishes by hooking the
     * delete callback, so deletes started from any row report back to this adapter.
     */
    public InfoFlowPaiAdapter(Context context, Handler handler, android.support.v4.app.FragmentManager fragmentManager) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.entities = new ArrayList<>();
        this.handler = handler;
        this.expandedFlags = new SparseBooleanArray();
        this.fragmentManager = fragmentManager;
        // Registers this adapter on the application bus; its onEventMainThread and onEvent methods
        // near the end of the class take PaiReplyItem and FlagHolder events.
        MyApplication.getBus().register(this);
        replyRequest = new PostApi<>();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Initial text suits blockUser; deleteItem overwrites it with its own message before
        // showing the spinner.
        progressDialog.setMessage("正在加入黑名单...");
        deleteReplyRequest = new PostApi<>();
        shareDialog = new ShareDialog(context);
        // Reads the sound setting once here; later changes arrive through onEvent(FlagHolder).
        soundEnabled = SettingsManager.getInstance().isSoundEnabled();
        deleteManager = new PaiDeleteManager(context);
        // Has to follow the PaiDeleteManager creation on the line before, because it sets the
        // callback on that instance.
        registerDeleteCallback();
    }

    /**
     * On a successful delete the manager passes back the row index given to deletePai; the entry
     * at that index is removed and the removal animated, after a toast built from the pai_name
     * string resource.
     */
    private void registerDeleteCallback() {
        deleteManager.setDeleteCallback(new PaiDeleteManager.DeleteCallback() {
            @Override
            public void onDeleted(int index) {
                String tip = "删除" + context.getString(R.string.pai_name) + "成功";
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                // Removes by index rather than by id, which relies on the list not having shifted
                // between the deletePai call and this callback.
                entities.remove(index);
                notifyItemRemoved(index);
            }
        });
    }

    /**
     * Chooses the row kind. The last position is the footer (1). An entry in state 0 becomes a
     * video row (11) when it carries a video with a non-empty URL and a non-zero width, otherwise
     * a plain row (0). Any other state gives a sending row (2). Example: with 3 entries, position
     * 3 is the footer, and a state-0 entry whose video width is 0 falls back to a plain row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            return 1;
        }
        // State 0 is the only state that reaches plain or video rows; states such as 1 and 2 go to
        // the sending layout, whose bind code handles them.
        if (entities.get(position).getState() == 0) {
            // The non-zero width check keeps the height/width ratio in VideoViewHolder.bindVideo
            // finite for video rows.
            if (entities.get(position).getVideo() != null && !TextUtils.isEmpty(entities.get(position).getVideo().getUrl()) && entities.get(position).getVideo().getWidth() != 0) {
                return 11;
            } else {
                return 0;
            }
        } else {
            return 2;
        }
    }

    /**
     * One more than the entry count to make room for the footer, so an empty list still shows a
     * single footer row.
     */
    @Override
    public int getItemCount() {
        return entities.size() + 1;
    }


    /**
     * Empties the list and rebinds; the footer stays as the one remaining row.
     */
    public void clearItems() {
        entities.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds to the end of the list; preItemCount is the index the first appended entry lands on,
     * e.g. 10 existing entries put the first new one at index 10.
     */
    public void appendItems(List<InfoFlowPaiEntity> appendItems) {
        int preItemCount = entities.size();
        entities.addAll(appendItems);
        notifyItemInserted(preItemCount);
    }

    /**
     * Puts new entries at the top unless any of them shares an id with an existing entry, in which
     * case none are added. Example: existing ids {5, 6} with incoming {7, 6} adds nothing, while
     * incoming {7, 8} adds both ahead of 5. The nested loops compare every pair, and exceptions
     * are printed and swallowed.
     */
    public void prependItems(List<InfoFlowPaiEntity> prependItems) {
        try {
            boolean r = false;
            for (InfoFlowPaiEntity entity1 : entities) {
                for (InfoFlowPaiEntity entity2 : prependItems) {
                    if (entity2.getId() == entity1.getId()) {
                        r = true;
                    }
                }
            }
            if (!r) {
                entities.addAll(0, prependItems);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first entry whose upload database id matches and removes it through removeItem;
     * later matches stay, and no match leaves the list unchanged.
     */
    public void removeByUploadId(int uploadId) {
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getUploadItemDBId() == uploadId) {
                removeItem(i);
                return;
            }
        }
    }

    /**
     * The position must be below the entry count; the footer position has no entry and makes
     * List.get throw.
     */
    public InfoFlowPaiEntity getItem(int position) {
        return entities.get(position);
    }

    /**
     * Inflates the layout for the type from getItemViewType. Plain and sending rows are scaled by
     * AutoUtils here, video rows inside VideoViewHolder's constructor, and the footer not at all.
     * Any type other than 0, 2 or 11 gets the footer layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_pai_newforumsquare, parent, false);
            AutoUtils.autoSize(view);
            holder = new ItemViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_pai_newforumsquare_sending, parent, false);
            AutoUtils.autoSize(view);
            holder = new SendingViewHolder(view);
        } else if (viewType == 11) {
            View view = inflater.inflate(R.layout.item_pai_recommend_video, parent, false);
            holder = new VideoViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            holder = new FooterViewHolder(view);
        }

        return holder;
    }

    /**
     * Dispatches on holder class rather than on view type. Holders are recycled, so optional views
     * are explicitly set visible or gone on each bind instead of relying on layout defaults. Click
     * listeners capture the entity and position of this bind, and handlers that index entities
     * later use that captured position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final InfoFlowPaiEntity entity = entities.get(position);
            //分割线
            if (position == 0) {
                itemHolder.dividerView.setVisibility(View.GONE);
            } else {
                itemHolder.dividerView.setVisibility(View.VISIBLE);
            }

            if (entity.getVip() == 1) {
                itemHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.vipIcon.setVisibility(View.GONE);
            }
            // Appending an empty string turns a null avatar into the text "null" rather than
            // passing null to Uri.parse; the same pattern recurs for other fields below.
            ImageUtils2.loadUri(itemHolder.avatarView, Uri.parse(entity.getAvatar() + ""));
            itemHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", entity.getUser_id() + "");
                    context.startActivity(intent);
                }
            });
            itemHolder.nameText.setText(entity.getNickname() + "");
            // The menu receives the text currently shown in the expandable view, which is what its
            // copy action puts on the clipboard.
            itemHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItemMenu(itemHolder.expandableText.getText().toString(), entity.getId(), entity.getUser_id(), position, entity.getNickname());
                }
            });

            try {
                entity.getGender();
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemHolder.levelView.setLevel(entity.getU_level(), entity.getLv_name(), entity.getGender(), entity.getIs_join_meet(), entity.getGroup_name(), entity.getGroup_color());
            // Tinted pressed icon for is_liked 1 and plain icon for 0; the like handler switches
            // between these same two images.
            if (entity.getIs_liked() == 1) {
                itemHolder.zanIcon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
            } else if (entity.getIs_liked() == 0) {
                itemHolder.zanIcon.setImageResource(R.mipmap.icon_pai_zan);
            }
            itemHolder.timeText.setText(entity.getCreated_at() + "");

            if (StringUtils.isEmpty(entity.getReason())) {
                itemHolder.reasonText.setVisibility(View.GONE);
            } else {
                itemHolder.reasonText.setVisibility(View.VISIBLE);
                itemHolder.reasonText.setText(entity.getReason() + "");
            }

            if (StringUtils.isEmpty(entity.getContent())) {
                itemHolder.expandableText.setVisibility(View.GONE);
            } else {
                itemHolder.expandableText.setVisibility(View.VISIBLE);
                // Builds linked text from the content, tags, module and author id; the result goes
                // into the expandable view together with expandedFlags and the row position.
                CharSequence text = SpannableLinkHelper.linkifyReplyText(context, itemHolder.expandableHint, entity.getContent(), entity.getContent(), true, entity.getTags(), entity.getModule_from(), entity.getUser_id(), true);
                itemHolder.expandableText.setText(text, expandedFlags, position);
            }

            // The dialog receives the displayed text. Returning false tells Android the long press
            // was not consumed, while the video row's version returns true.
            itemHolder.expandableHint.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    v.setTag("yc");
                    new ItemLongClickDialog(context, itemHolder.expandableText.getText().toString()).show();
                    return false;
                }
            });

            // A tap on the text opens the detail screen with this row's position.
            itemHolder.expandableHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDetail(entity.getId() + "", position);
                }
            });
            itemHolder.photoLayout.setAttaches(entity.getAttaches(), true, context);


            // The address row appears only for a non-empty address; tapping it opens
            // Pai_NearDynamicActivity with the entry id as side_id and the address text.
            if (StringUtils.isEmpty(entity.getAddress())) {
                itemHolder.addressLayout.setVisibility(View.GONE);
            } else {
                itemHolder.addressLayout.setVisibility(View.VISIBLE);
                itemHolder.addressText.setText(entity.getAddress() + "");
                itemHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Pai_NearDynamicActivity.class);
                        intent.putExtra("side_id", entity.getId());
                        intent.putExtra("address", entity.getAddress() + "");
                        context.startActivity(intent);
                    }
                });
            }


            // Plain rows build a fresh ShareDialog per tap, so its report and delete listeners
            // belong to this entry alone. The shared text is what the expandable view shows, and
            // the delete option is visible only when a user is logged in and their uid2 equals the
            // entry's author id.
            itemHolder.shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uid = entity.getId() + "";
                    String title = "来自" + entity.getNickname() + "的" + context.getString(R.string.pai_name);
                    String txt = itemHolder.expandableText.getText().toString() + "";
                    String url = entity.getShare_url() + "";
                    final String logo = entity.getShare_img() + "";
                    final ShareDialog dialog = new ShareDialog(context);
                    dialog.showDialog(uid, title, url, txt, logo, 1);
                    dialog.setReportVisibility(View.VISIBLE);
                    // Report closes the sheet first; a logged-out user is sent to login instead of
                    // ReportActivity, which receives the author id, the entry id and the fixed
                    // values belong_type 2 and type 1.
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
                    if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUid2() == entity.getUser_id()) {
                        dialog.setDeleteVisibility(View.VISIBLE);
                    } else {
                        dialog.setDeleteVisibility(View.GONE);
                    }
                    // Delete asks for confirmation with a ConfirmDialog2; confirming closes the
                    // share sheet and hands the entry id and this bind's position to
                    // deleteManager, whose callback then removes the row.
                    dialog.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                            confirmDialog.showInfo("确定删除此内容？", "确定", "取消");
                            confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    deleteManager.deletePai(entity.getId(), position);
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
            });
            // Logged out, a tap opens login. Logged in, the layout is made unclickable, the like
            // animation plays on the icon, and at its end the icon switches to the opposite of the
            // current is_liked before likeItem sends the toggle. Example: with is_liked 0 the
            // tinted icon appears at once, and the entity only becomes 1 when the request
            // succeeds.
            itemHolder.zanOperationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        //点赞动画
                        itemHolder.zanOperationLayout.setClickable(false);
                        // AnimatorInflater.loadAnimator returns a new AnimatorSet per tap, so taps
                        // on different rows don't share one animation object.
                        AnimatorSet btnLikeClick = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
                        btnLikeClick.setTarget(itemHolder.zanIcon);
                        btnLikeClick.start();
                        btnLikeClick.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The entity has not changed yet at this point, so testing the old
                                // value picks the image for the state the toggle will produce.
                                if (entity.getIs_liked() == 1) {
                                    itemHolder.zanIcon.setImageResource(R.mipmap.icon_pai_zan);
                                } else if (entity.getIs_liked() == 0) {
                                    itemHolder.zanIcon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                                }
                                // Clickability comes back before the request starts; likeItem then
                                // turns the layout off with setEnabled while its request is out.
                                itemHolder.zanOperationLayout.setClickable(true);
                                likeItem(entity.getId() + "", itemHolder.zanOperationLayout, position);
                            }
                        });

                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
            // Replying needs a login and a passing ScreenUtil.checkBindStatus(context, 3); the
            // adapter passes itself to PaiReplyView as the final argument.
            itemHolder.commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        if (ScreenUtil.checkBindStatus(context, 3)) {
                            new PaiReplyView().showReply(fragmentManager, entity, itemHolder.commentText.getWindowToken(), InfoFlowPaiAdapter.this);
                        }
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
            //点赞列表
            int likesNum = 0;
            // A null likes list throws inside the try and leaves likesNum at 0, which keeps the
            // avatar strip hidden.
            try {
                likesNum = entity.getLikes().size();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Hides the strip and all eight avatar slots before the switch re-shows as many as
            // needed, since a recycled holder may still show another entry's avatars.
            itemHolder.zanLayout.setVisibility(View.GONE);
            itemHolder.zanHeadOne.setVisibility(View.GONE);
            itemHolder.zanHeadTwo.setVisibility(View.GONE);
            itemHolder.zanHeadThree.setVisibility(View.GONE);
            itemHolder.zanHeadFour.setVisibility(View.GONE);
            itemHolder.zanHeadFive.setVisibility(View.GONE);
            itemHolder.zanHeadSix.setVisibility(View.GONE);
            itemHolder.zanHeadSeven.setVisibility(View.GONE);
            itemHolder.zanHeadEight.setVisibility(View.GONE);
            // The count label comes from like_num, not from the size of the likes list, so it can
            // be larger than the number of avatars shown.
            itemHolder.zanNumText.setText(entity.getLike_num() + "赞");
            itemHolder.zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaiLikeListActivity.class);
                    intent.putExtra("side_id", entity.getId() + "");
                    context.startActivity(intent);
                }
            });
            // Shows the first N avatars for N from 1 to 7; the default case covers 8 or more and
            // shows the first eight. Example: 11 likes show likes 0 through 7, while the label
            // still reads the full like_num.
            switch (likesNum) {
                case 0:
                    itemHolder.zanLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    itemHolder.zanLayout.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(itemHolder.zanHeadOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    break;
                case 2:
                    itemHolder.zanLayout.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(itemHolder.zanHeadOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(itemHolder.zanHeadTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    break;
                case 3:
                    itemHolder.zanLayout.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadThree.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(itemHolder.zanHeadOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(itemHolder.zanHeadTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(itemHolder.zanHeadThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    break;
                case 4:
                    itemHolder.zanLayout.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadThree.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadFour.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    itemHolder.zanHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    itemHolder.zanHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    itemHolder.zanHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    break;
                case 5:
                    itemHolder.zanLayout.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadThree.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadFour.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadFive.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    itemHolder.zanHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    itemHolder.zanHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    itemHolder.zanHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    itemHolder.zanHeadFive.setImageURI(Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    break;
                case 6:
                    itemHolder.zanLayout.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadThree.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadFour.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadFive.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadSix.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    itemHolder.zanHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    itemHolder.zanHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    itemHolder.zanHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    itemHolder.zanHeadFive.setImageURI(Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    itemHolder.zanHeadSix.setImageURI(Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                    break;
                case 7:
                    itemHolder.zanLayout.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadThree.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadFour.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadFive.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadSix.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadSeven.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    itemHolder.zanHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    itemHolder.zanHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    itemHolder.zanHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    itemHolder.zanHeadFive.setImageURI(Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    itemHolder.zanHeadSix.setImageURI(Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                    itemHolder.zanHeadSeven.setImageURI(Uri.parse(entity.getLikes().get(6).getAvatar() + ""));
                    break;
                default:
                    itemHolder.zanLayout.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadThree.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadFour.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadFive.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadSix.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadSeven.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadEight.setVisibility(View.VISIBLE);
                    itemHolder.zanHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    itemHolder.zanHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    itemHolder.zanHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    itemHolder.zanHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    itemHolder.zanHeadFive.setImageURI(Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    itemHolder.zanHeadSix.setImageURI(Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                    itemHolder.zanHeadSeven.setImageURI(Uri.parse(entity.getLikes().get(6).getAvatar() + ""));
                    itemHolder.zanHeadEight.setImageURI(Uri.parse(entity.getLikes().get(7).getAvatar() + ""));
                    break;
            }
//评论列表
            int replyNum = 0;
            try {
                replyNum = entity.getReply_num();
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemHolder.replyDivider.setVisibility(View.GONE);
            itemHolder.replyLayout.setVisibility(View.GONE);
            itemHolder.replyDivider2.setVisibility(View.GONE);
            itemHolder.replyNumText.setVisibility(View.GONE);
            DebugLog.logVerbose("reply", "start get rel reply");
            // The list size decides how many reply lines are bound, while the separate reply_num
            // field below decides whether the view-all link appears.
            int replyItemsNum = entity.getReplies().size();
            if (replyItemsNum <= 4) {
                replyEntity = entity;
            } else if (replyItemsNum > 4) {
                // only the last four replies are shown
                replyEntity = new InfoFlowPaiEntity();
                List<InfoFlowPaiEntity.Reply> r = new ArrayList<>();
                // Copies the last four replies in order: with 6 replies, i runs 4, 3, 2, 1 and
                // picks indexes 2, 3, 4 and 5.
                for (int i = 4; i > 0; i--) {
                    r.add(entity.getReplies().get(replyItemsNum - i));
                }
                replyEntity.setReplies(r);
            }
            // Hides all four reply lines before the switch re-shows the ones being bound, again
            // because holders are recycled.
            itemHolder.replyNameOne.setVisibility(View.GONE);
            itemHolder.replyNameTwo.setVisibility(View.GONE);
            itemHolder.replyNameThree.setVisibility(View.GONE);
            itemHolder.replyNameFour.setVisibility(View.GONE);
            // Binds as many lines as there are replies, capped at four. The default case reads
            // from the trimmed copy, which holds exactly four, so indexes 0 to 3 exist in every
            // case that binds.
            switch (replyItemsNum) {
                case 0:
                    break;
                case 1:
                    itemHolder.replyDivider.setVisibility(View.VISIBLE);
                    itemHolder.replyLayout.setVisibility(View.VISIBLE);
                    bindFirstReply(itemHolder, replyEntity, position);
                    break;
                case 2:
                    itemHolder.replyDivider.setVisibility(View.VISIBLE);
                    itemHolder.replyLayout.setVisibility(View.VISIBLE);
                    bindFirstReply(itemHolder, replyEntity, position);
                    bindSecondReply(itemHolder, replyEntity, position);
                    break;
                case 3:
                    itemHolder.replyDivider.setVisibility(View.VISIBLE);
                    itemHolder.replyLayout.setVisibility(View.VISIBLE);
                    bindFirstReply(itemHolder, replyEntity, position);
                    bindSecondReply(itemHolder, replyEntity, position);
                    bindThirdReply(itemHolder, replyEntity, position);
                    break;
                case 4:
                    itemHolder.replyDivider.setVisibility(View.VISIBLE);
                    itemHolder.replyLayout.setVisibility(View.VISIBLE);
                    bindFirstReply(itemHolder, replyEntity, position);
                    bindSecondReply(itemHolder, replyEntity, position);
                    bindThirdReply(itemHolder, replyEntity, position);
                    bindFourthReply(itemHolder, replyEntity, position);
                    break;
                default:
                    itemHolder.replyDivider.setVisibility(View.VISIBLE);
                    itemHolder.replyLayout.setVisibility(View.VISIBLE);
                    bindFirstReply(itemHolder, replyEntity, position);
                    bindSecondReply(itemHolder, replyEntity, position);
                    bindThirdReply(itemHolder, replyEntity, position);
                    bindFourthReply(itemHolder, replyEntity, position);
                    break;
            }
            // The view-all link depends on reply_num rather than the list size: reply_num 12 with
            // four replies in the list shows the link with 12, and tapping it opens the detail
            // screen.
            if (replyNum > 4) {
                itemHolder.replyDivider2.setVisibility(View.VISIBLE);
                itemHolder.replyNumText.setVisibility(View.VISIBLE);
                itemHolder.replyNumText.setText("查看全部(" + entity.getReply_num() + ")");
                itemHolder.replyNumText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(entity.getId() + "", position);
                    }
                });
            }
            // A tap elsewhere in the row also opens the detail screen for this entry.
            itemHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(entity.getId() + "", position);
                }
            });
        } else if (holder instanceof VideoViewHolder) {
            // Video rows arrive here only after getItemViewType found a video with a URL and a
            // non-zero width. The cover comes from the first attachment, so an entry with a video
            // must also carry at least one attachment.
            final VideoEntity videoEntity = entities.get(position).getVideo();
            final VideoViewHolder videoHolder = (VideoViewHolder) holder;
            final InfoFlowPaiEntity entity = entities.get(position);
            loadCover(videoHolder.coverView, entities.get(position).getAttaches().get(0).getUrl());
            videoHolder.bindVideo(videoEntity.getUrl(), entity.getAttaches().get(0).getUrl(), videoEntity.getWidth(), videoEntity.getHeight());
            // Video rows show the divider even at position 0, unlike plain and sending rows.
            videoHolder.dividerView.setVisibility(View.VISIBLE);
            if (entity.getVip() == 1) {
                videoHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                videoHolder.vipIcon.setVisibility(View.GONE);
            }
            ImageUtils2.loadUri(videoHolder.avatarView, Uri.parse(entity.getAvatar() + ""));
            videoHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", entity.getUser_id() + "");
                    context.startActivity(intent);
                }
            });
            videoHolder.nameText.setText(entity.getNickname() + "");
            try {
                entity.getGender();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtils.isEmpty(entity.getContent())) {
                videoHolder.expandableText.setVisibility(View.GONE);
            } else {
                videoHolder.expandableText.setVisibility(View.VISIBLE);
                CharSequence text = SpannableLinkHelper.linkifyReplyText(context, videoHolder.expandableHint, entity.getContent() + "", entity.getContent() + "", true, entity.getTags(), entity.getModule_from(), entity.getUser_id(), true);
                videoHolder.expandableText.setText(text, expandedFlags, position);
            }
            videoHolder.levelView.setLevel(entity.getU_level(), entity.getLv_name(), entity.getGender(), entity.getIs_join_meet(), entity.getGroup_name(), entity.getGroup_color());
            videoHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItemMenu(videoHolder.expandableText.getText().toString(), entity.getId(), entity.getUser_id(), position, entity.getNickname());
                }
            });
            if (entity.getIs_liked() == 1) {
                videoHolder.zanIcon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
            } else if (entity.getIs_liked() == 0) {
                videoHolder.zanIcon.setImageResource(R.mipmap.icon_pai_zan);
            }
            videoHolder.timeText.setText(entity.getCreated_at() + "");

            if (StringUtils.isEmpty(entity.getReason())) {
                videoHolder.reasonText.setVisibility(View.GONE);
            } else {
                videoHolder.reasonText.setVisibility(View.VISIBLE);
                videoHolder.reasonText.setText(entity.getReason() + "");
            }

            // Same long-press dialog as plain rows, but returning true marks the long press as
            // consumed.
            videoHolder.expandableHint.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    v.setTag("yc");
                    new ItemLongClickDialog(context, videoHolder.expandableText.getText().toString()).show();
                    return true;
                }
            });
            if (StringUtils.isEmpty(entity.getAddress())) {
                videoHolder.addressLayout.setVisibility(View.GONE);
            } else {
                videoHolder.addressLayout.setVisibility(View.VISIBLE);
                videoHolder.addressText.setText(entity.getAddress() + "");
                videoHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Pai_NearDynamicActivity.class);
                        intent.putExtra("side_id", entity.getId());
                        intent.putExtra("address", entity.getAddress() + "");
                        context.startActivity(intent);
                    }
                });
            }
            // Video rows reuse the single shareDialog field, and the shared text comes from the
            // raw content instead of the expandable view. Delete is visible only when the
            // logged-in user's uid2 equals the author id.
            videoHolder.shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uid = entity.getId() + "";
                    String title = "来自" + entity.getNickname() + "的" + context.getString(R.string.pai_name);
                    String txt = entity.getContent() + "";
                    String url = entity.getShare_url() + "";
                    final String logo = entity.getShare_img() + "";
                    shareDialog.showDialog(uid, title, url, txt, logo, 1);
                    shareDialog.setReportVisibility(View.VISIBLE);
                    if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUid2() == entity.getUser_id()) {
                        shareDialog.setDeleteVisibility(View.VISIBLE);
                    } else {
                        shareDialog.setDeleteVisibility(View.GONE);
                    }
                    // the dialog is shared, so bind its actions to the item that opened it
                    shareDialog.getReportLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (shareDialog != null && shareDialog.isShowing()) {
                                shareDialog.dismiss();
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
                    // Confirming delete closes the shared sheet if it is open and sends the entry
                    // id and this bind's position to deleteManager.
                    shareDialog.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                            confirmDialog.showInfo("确定删除此内容？", "确定", "取消");
                            confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (shareDialog != null && shareDialog.isShowing()) {
                                        shareDialog.dismiss();
                                    }
                                    deleteManager.deletePai(entity.getId(), position);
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
            });
            // likeItem turns this layout off with setEnabled during its request; enabling it at
            // bind time lets a recycled holder start out usable.
            videoHolder.zanOperationLayout.setEnabled(true);
            videoHolder.zanOperationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        //点赞动画
                        videoHolder.zanOperationLayout.setClickable(false);
                        AnimatorSet btnLikeClick = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
                        btnLikeClick.setTarget(videoHolder.zanIcon);
                        btnLikeClick.start();
                        btnLikeClick.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // As on plain rows, the image chosen is the one for the state the
                                // toggle will produce, since is_liked has not changed yet.
                                if (entity.getIs_liked() == 1) {
                                    videoHolder.zanIcon.setImageResource(R.mipmap.icon_pai_zan);
                                } else if (entity.getIs_liked() == 0) {
                                    videoHolder.zanIcon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                                }
                                entity.getIs_liked();
                                videoHolder.zanOperationLayout.setClickable(true);
                                likeItem(entity.getId() + "", videoHolder.zanOperationLayout, position);
                            }
                        });

                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
            videoHolder.commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        if (ScreenUtil.checkBindStatus(context, 3)) {
                            new PaiReplyView().showReply(fragmentManager, entity, videoHolder.commentText.getWindowToken(), InfoFlowPaiAdapter.this);
                        }
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }

                }
            });
            //点赞列表
            int likesNum = 0;
            try {
                likesNum = entity.getLikes().size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Opens the full like list for this entry, passing its id as side_id.
            videoHolder.zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaiLikeListActivity.class);
                    intent.putExtra("side_id", entity.getId() + "");
                    context.startActivity(intent);
                }
            });

            videoHolder.zanLayout.setVisibility(View.GONE);
            videoHolder.zanHeadOne.setVisibility(View.GONE);
            videoHolder.zanHeadTwo.setVisibility(View.GONE);
            videoHolder.zanHeadThree.setVisibility(View.GONE);
            videoHolder.zanHeadFour.setVisibility(View.GONE);
            videoHolder.zanHeadFive.setVisibility(View.GONE);
            videoHolder.zanHeadSix.setVisibility(View.GONE);
            videoHolder.zanHeadSeven.setVisibility(View.GONE);
            videoHolder.zanHeadEight.setVisibility(View.GONE);
            videoHolder.zanNumText.setText(entity.getLike_num() + "赞");
            // Mirrors the plain-row switch: one to seven avatars by exact count, the first eight
            // for larger lists.
            switch (likesNum) {
                case 0:
                    videoHolder.zanLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(videoHolder.zanHeadOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    break;
                case 2:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(videoHolder.zanHeadOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.zanHeadTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    break;
                case 3:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadThree.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(videoHolder.zanHeadOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.zanHeadTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.zanHeadThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    break;
                case 4:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadThree.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadFour.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    videoHolder.zanHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    videoHolder.zanHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    videoHolder.zanHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    break;
                case 5:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadThree.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadFour.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadFive.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    videoHolder.zanHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    videoHolder.zanHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    videoHolder.zanHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    videoHolder.zanHeadFive.setImageURI(Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    break;
                case 6:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadThree.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadFour.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadFive.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadSix.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    videoHolder.zanHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    videoHolder.zanHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    videoHolder.zanHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    videoHolder.zanHeadFive.setImageURI(Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    videoHolder.zanHeadSix.setImageURI(Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                    break;
                case 7:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadThree.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadFour.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadFive.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadSix.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadSeven.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    videoHolder.zanHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    videoHolder.zanHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    videoHolder.zanHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    videoHolder.zanHeadFive.setImageURI(Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    videoHolder.zanHeadSix.setImageURI(Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                    videoHolder.zanHeadSeven.setImageURI(Uri.parse(entity.getLikes().get(6).getAvatar() + ""));
                    break;
                default:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadTwo.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadThree.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadFour.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadFive.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadSix.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadSeven.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadEight.setVisibility(View.VISIBLE);
                    videoHolder.zanHeadOne.setImageURI(Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    videoHolder.zanHeadTwo.setImageURI(Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    videoHolder.zanHeadThree.setImageURI(Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    videoHolder.zanHeadFour.setImageURI(Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    videoHolder.zanHeadFive.setImageURI(Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    videoHolder.zanHeadSix.setImageURI(Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                    videoHolder.zanHeadSeven.setImageURI(Uri.parse(entity.getLikes().get(6).getAvatar() + ""));
                    videoHolder.zanHeadEight.setImageURI(Uri.parse(entity.getLikes().get(7).getAvatar() + ""));
                    break;
            }
//评论列表
            int replyNum = 0;
            try {
                replyNum = entity.getReply_num();

            } catch (Exception e) {
                e.printStackTrace();
            }

            videoHolder.replyDivider.setVisibility(View.GONE);
            videoHolder.replyLayout.setVisibility(View.GONE);
            videoHolder.replyDivider2.setVisibility(View.GONE);
            videoHolder.replyNumText.setVisibility(View.GONE);
            // The size comes from the row entity, and replyEntity is set from it before the video
            // reply binders read replyEntity.
            int replyItemsNum = entity.getReplies().size();
            if (replyItemsNum <= 4) {
                replyEntity = entity;
            } else if (replyItemsNum > 4) {
                // only the last four replies are shown
                replyEntity = new InfoFlowPaiEntity();
                List<InfoFlowPaiEntity.Reply> r = new ArrayList<>();
                // With 5 replies, i runs 4 down to 1 and takes indexes 1 to 4.
                for (int i = 4; i > 0; i--) {
                    r.add(entity.getReplies().get(replyItemsNum - i));
                }
                replyEntity.setReplies(r);
            }
            videoHolder.replyNameOne.setVisibility(View.GONE);
            videoHolder.replyNameTwo.setVisibility(View.GONE);
            videoHolder.replyNameThree.setVisibility(View.GONE);
            videoHolder.replyNameFour.setVisibility(View.GONE);
            // Uses the VideoViewHolder versions of the reply binders, which follow the plain ones
            // but write into the video holder.
            switch (replyItemsNum) {
                case 0:
                    break;
                case 1:
                    videoHolder.replyDivider.setVisibility(View.VISIBLE);
                    videoHolder.replyLayout.setVisibility(View.VISIBLE);
                    bindFirstVideoReply(videoHolder, replyEntity, position);
                    break;
                case 2:
                    videoHolder.replyDivider.setVisibility(View.VISIBLE);
                    videoHolder.replyLayout.setVisibility(View.VISIBLE);
                    bindFirstVideoReply(videoHolder, replyEntity, position);
                    bindSecondVideoReply(videoHolder, replyEntity, position);
                    break;
                case 3:
                    videoHolder.replyDivider.setVisibility(View.VISIBLE);
                    videoHolder.replyLayout.setVisibility(View.VISIBLE);
                    bindFirstVideoReply(videoHolder, replyEntity, position);
                    bindSecondVideoReply(videoHolder, replyEntity, position);
                    bindThirdVideoReply(videoHolder, replyEntity, position);
                    break;
                case 4:
                    videoHolder.replyDivider.setVisibility(View.VISIBLE);
                    videoHolder.replyLayout.setVisibility(View.VISIBLE);
                    bindFirstVideoReply(videoHolder, replyEntity, position);
                    bindSecondVideoReply(videoHolder, replyEntity, position);
                    bindThirdVideoReply(videoHolder, replyEntity, position);
                    bindFourthVideoReply(videoHolder, replyEntity, position);
                    break;
                default:
                    videoHolder.replyDivider.setVisibility(View.VISIBLE);
                    videoHolder.replyLayout.setVisibility(View.VISIBLE);
                    bindFirstVideoReply(videoHolder, replyEntity, position);
                    bindSecondVideoReply(videoHolder, replyEntity, position);
                    bindThirdVideoReply(videoHolder, replyEntity, position);
                    bindFourthVideoReply(videoHolder, replyEntity, position);
                    break;
            }
            // Same reply_num threshold as plain rows: more than four shows the view-all link with
            // the full count.
            if (replyNum > 4) {
                videoHolder.replyDivider2.setVisibility(View.VISIBLE);
                videoHolder.replyNumText.setVisibility(View.VISIBLE);
                videoHolder.replyNumText.setText("查看全部(" + entity.getReply_num() + ")");
                videoHolder.replyNumText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(entity.getId() + "", position);
                    }
                });
            }
            videoHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(entity.getId() + "", position);
                }
            });
        } else if (holder instanceof SendingViewHolder) {
            // Sending rows hold entries in states other than 0. A video with a non-empty URL shows
            // its cover in videoRootLayout and hides the photo grid; otherwise the video area is
            // hidden and the grid shows only when attachments exist.
            final SendingViewHolder sendingHolder = (SendingViewHolder) holder;
            final InfoFlowPaiEntity entity = entities.get(position);
            if (entity.getVideo() != null && !StringUtils.isEmpty(entity.getVideo().getUrl())) {
                DebugLog.logDebugMessage("sending cover====>" + entity.getAttaches().get(0).getUrl());
                loadCover(sendingHolder.coverView, entity.getAttaches().get(0).getUrl());
                sendingHolder.bindVideo(entity.getVideo().getUrl(), entity.getAttaches().get(0).getUrl(), entity.getVideo().getWidth(), entity.getVideo().getHeight());
                sendingHolder.photoLayout.setVisibility(View.GONE);
                sendingHolder.videoRootLayout.setVisibility(View.VISIBLE);

            } else {
                sendingHolder.videoRootLayout.setVisibility(View.GONE);
                // A null or empty attachment list hides the photo grid so no empty grid space is
                // left.
                if (entity.getAttaches() == null || entity.getAttaches().size() == 0) {
                    sendingHolder.photoLayout.setVisibility(View.GONE);
                } else {
                    sendingHolder.photoLayout.setVisibility(View.VISIBLE);
                    DebugLog.logWarning("pai_newforumsquare_adapter", "send failed localImagePath index==0: " + entity.getAttaches().get(0).getUrl());
                    sendingHolder.photoLayout.setAttaches(entity.getAttaches(), true, context);
                }
            }

            // The top sending row has no divider, the same as plain rows.
            if (position == 0) {
                sendingHolder.dividerView.setVisibility(View.GONE);
            } else {
                sendingHolder.dividerView.setVisibility(View.VISIBLE);
            }
            if (entity.getVip() == 1) {
                sendingHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                sendingHolder.vipIcon.setVisibility(View.GONE);
            }
            sendingHolder.avatarView.setImageURI(Uri.parse(entity.getAvatar() + ""));
            sendingHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", entity.getUser_id() + "");
                    context.startActivity(intent);
                }
            });

            // State 2 swaps the share bar for the failure bar with its delete, edit and resend
            // controls; states 1 and 0 show the share bar with the failure bar hidden.
            if (entity.getState() == 1) {
                sendingHolder.sendFailureLayout.setVisibility(View.GONE);
                sendingHolder.shareRootLayout.setVisibility(View.VISIBLE);
            } else if (entity.getState() == 2) {
                sendingHolder.shareRootLayout.setVisibility(View.GONE);
                sendingHolder.sendFailureLayout.setVisibility(View.VISIBLE);
            } else if (entity.getState() == 0) {
                sendingHolder.shareRootLayout.setVisibility(View.VISIBLE);
                sendingHolder.sendFailureLayout.setVisibility(View.GONE);
            }
            // Deleting a failed upload asks for confirmation, then removes local files, the saved
            // publish record, its drafts and the row, in that order, and finally tells
            // removeListener.
            sendingHolder.deleteFailureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                    confirmDialog.showInfo("确定删除吗？", "确定", "取消");

                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The upload record id identifies both the Pai_PublishEntity row
                                // and the drafts removed below.
                                long uploadItemDBId = entity.getUploadItemDBId();
                                // Reads the entry at this bind's position, which has to match the
                                // row the user confirmed.
                                InfoFlowPaiEntity pai_publishEntity = entities.get(position);
                                if (pai_publishEntity.getVideo() != null) {
                                    String path = pai_publishEntity.getVideo().getUrl();
                                    if (!StringUtils.isEmpty(path)) {
                                        // Deletes the video file and a sibling with .jpg in place
                                        // of .mp4, e.g. /a/v.mp4 and /a/v.jpg; String.replace
                                        // swaps every .mp4 occurrence in the path.
                                        FileUtils.deleteFile(path);
                                        FileUtils.deleteFile(path.replace(".mp4", ".jpg"));
                                    }
                                }
                                // ActiveAndroid delete of the saved publish record with that id;
                                // DraftService then removes drafts looked up by type 1 and the
                                // same id.
                                new Delete().from(Pai_PublishEntity.class).where(" id = ? ", uploadItemDBId).execute();
                                DraftService.deleteDraftsByPidAndType(1, uploadItemDBId);
                                // The list removal and full rebind run before the listener hears
                                // the index, so the listener sees a list without this row. An
                                // exception anywhere in the try is printed and skips the steps
                                // after it, including dismissing the dialog.
                                entities.remove(position);
                                notifyDataSetChanged();
                                confirmDialog.dismiss();
                                if (removeListener != null) {
                                    removeListener.onItemRemoved(position);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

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
            // Editing a failed entry hands PaiPublishActivity the row index, the upload record id
            // as a string and, for a video, its path and size; the flag tells it not to open photo
            // selection.
            sendingHolder.editFailureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaiPublishActivity.class);
                    intent.putExtra("edit_publish_failed_pai", true);
                    intent.putExtra("publish_item_sending_index", position);
                    intent.putExtra("edit_item_database_id", entity.getUploadItemDBId() + "");
                    intent.putExtra("need_start_photo_select_activity", false);
                    if (entity.getVideo() != null) {
                        intent.putExtra("path", entity.getVideo().getUrl());
                        intent.putExtra("width", entity.getVideo().getWidth());
                        intent.putExtra("height", entity.getVideo().getHeight());
                    }
                    context.startActivity(intent);
                }
            });
            // Resending starts UpLoadService with type 3, the upload record id, the row index and
            // usetoken set. For a video, upload_after_comp is false when the path is empty or
            // contains "comp" and true otherwise: a path ending v_comp.mp4 gives false, v.mp4
            // gives true. The entry is then marked state 1 and rebound, which hides the failure
            // bar.
            sendingHolder.sendAgainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UpLoadService.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("upload_entity_id", entity.getUploadItemDBId());
                    intent.putExtra("publish_item_sending_index", position);
                    intent.putExtra("usetoken", true);
                    if (entity.getVideo() != null) {
                        intent.putExtra("upload_video_path", entity.getVideo().getUrl());
                        if (StringUtils.isEmpty(entity.getVideo().getUrl()) || entity.getVideo().getUrl().contains("comp")) {
                            intent.putExtra("upload_after_comp", false);
                        } else {
                            intent.putExtra("upload_after_comp", true);
                        }
                    }
                    context.startService(intent);
                    entity.setState(1);
                    notifyItemChanged(position);
                }
            });
            sendingHolder.nameText.setText(entity.getNickname() + "");
            try {
                entity.getGender();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendingHolder.levelView.setLevel(entity.getU_level(), entity.getLv_name(), entity.getGender(), entity.getIs_join_meet(), entity.getGroup_name(), entity.getGroup_color());
            sendingHolder.timeText.setText(entity.getCreated_at() + "");

            if (StringUtils.isEmpty(entity.getReason())) {
                sendingHolder.reasonText.setVisibility(View.GONE);
            } else {
                sendingHolder.reasonText.setVisibility(View.VISIBLE);
                sendingHolder.reasonText.setText(entity.getReason() + "");
            }
            if (StringUtils.isEmpty(entity.getContent())) {
                sendingHolder.contentText.setVisibility(View.GONE);
            } else {
                sendingHolder.contentText.setVisibility(View.VISIBLE);
                sendingHolder.contentText.setText(
                        SpannableLinkHelper.linkifyReplyText(context, sendingHolder.contentText, entity.getContent(), entity.getContent() + "", true, entity.getTags(), entity.getModule_from(), entity.getUser_id(), true));
            }
            if (StringUtils.isEmpty(entity.getAddress())) {
                sendingHolder.addressLayout.setVisibility(View.GONE);
            } else {
                sendingHolder.addressLayout.setVisibility(View.VISIBLE);
                sendingHolder.addressText.setText(entity.getAddress() + "");
                sendingHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Pai_NearDynamicActivity.class);
                        intent.putExtra("side_id", entity.getId());
                        intent.putExtra("address", entity.getAddress() + "");
                        context.startActivity(intent);
                    }
                });
            }

            // Sending rows don't open detail; a tap only shows a toast chosen by state 1 or 2, and
            // other states do nothing.
            sendingHolder.contentLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (entity.getState() == 1) {
                                Toast.makeText(context, "发布中...", Toast.LENGTH_SHORT).show();

                            } else if (entity.getState() == 2) {
                                Toast.makeText(context, "请重新编辑发布...", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
            );

        } else {
            // footerState 1, 2 and 3 each show exactly one of the three footer views; another
            // value leaves whatever the holder showed last.
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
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
            // Retry posts what = 1 to the owner's handler, which decides how to reload.
            footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    /**
     * Stores the new mode and asks for a rebind so the footer branch of onBindViewHolder reads it.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount());
    }

    /**
     * Hands out the live set itself, not a copy.
     */
    public Set<ListTextureVideoView> getVideoViews() {
        return videoViews;
    }

    /**
     * Static holder for plain rows: it only caches view lookups and needs no adapter reference.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        TextView reasonText;
        TextView contentText;
        View dividerView;
        SimpleDraweeView avatarView;
        ImageView vipIcon;
        TextView nameText;
        UserLevelLayout levelView;
        TextView timeText;
        ExpandableTextview expandableText;
        TextView expandableHint;
        AutoSudokuLinearLayout photoLayout;
        LinearLayout moreLayout;
        LinearLayout addressLayout;
        TextView addressText;
        ImageView zanIcon;
        TextView zanText;
        LinearLayout zanOperationLayout;
        TextView shareText;
        TextView commentText;
        LinearLayout zanLayout;
        SimpleDraweeView zanHeadOne;
        SimpleDraweeView zanHeadTwo;
        SimpleDraweeView zanHeadThree;
        SimpleDraweeView zanHeadFour;
        SimpleDraweeView zanHeadFive;
        SimpleDraweeView zanHeadSix;
        SimpleDraweeView zanHeadSeven;
        SimpleDraweeView zanHeadEight;
        TextView zanNumText;
        View replyDivider;
        LinearLayout replyLayout;
        TextView replyNameOne;
        TextView replyNameTwo;
        TextView replyNameThree;
        TextView replyNameFour;
        View replyDivider2;
        TextView replyNumText;

        /**
         * Looks up the row's views once at creation; each bind then reuses these references
         * instead of searching the tree again.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rel_root);
            dividerView = itemView.findViewById(R.id.view_divider);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView_head);
            vipIcon = (ImageView) itemView.findViewById(R.id.imv_vip);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            levelView = (UserLevelLayout) itemView.findViewById(R.id.level_view);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            reasonText = (TextView) itemView.findViewById(R.id.tv_reason);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            expandableText = (ExpandableTextview) itemView.findViewById(R.id.expand_text_view);
            expandableHint = (TextView) itemView.findViewById(R.id.expandable_text);
            photoLayout = (AutoSudokuLinearLayout) itemView.findViewById(R.id.ll_photo);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.linear_pai_more);
            addressLayout = (LinearLayout) itemView.findViewById(R.id.ll_address);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            zanIcon = (ImageView) itemView.findViewById(R.id.img_zan);
            zanText = (TextView) itemView.findViewById(R.id.tv_zan);
            zanOperationLayout = (LinearLayout) itemView.findViewById(R.id.ll_zan_operation);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            commentText = (TextView) itemView.findViewById(R.id.tv_pinglun);
            zanLayout = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            zanHeadOne = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_one);
            zanHeadTwo = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_two);
            zanHeadThree = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_three);
            zanHeadFour = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_four);
            zanHeadFive = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_five);
            zanHeadSix = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_six);
            zanHeadSeven = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_seven);
            zanHeadEight = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_eight);
            zanNumText = (TextView) itemView.findViewById(R.id.tv_zan_num);
            replyDivider = itemView.findViewById(R.id.divier);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_pinglun);
            replyNameOne = (TextView) itemView.findViewById(R.id.tv_pinglun_name_one);
            replyNameTwo = (TextView) itemView.findViewById(R.id.tv_pinglun_name_two);
            replyNameThree = (TextView) itemView.findViewById(R.id.tv_pinglun_name_three);
            replyNameFour = (TextView) itemView.findViewById(R.id.tv_pinglun_name_four);
            replyDivider2 = itemView.findViewById(R.id.divier2);
            replyNumText = (TextView) itemView.findViewById(R.id.tv_pinglun_num);
        }
    }

    /**
     * Inner, non-static holder for uploading or failed rows, because bindVideo uses the adapter's
     * context and loadCover.
     */
    class SendingViewHolder extends RecyclerView.ViewHolder {
        private String placeholderText = "";
        RelativeLayout contentLayout;
        TextView reasonText;
        TextView contentText;
        View dividerView;
        SimpleDraweeView avatarView;
        ImageView vipIcon;
        TextView nameText;
        UserLevelLayout levelView;
        TextView timeText;
        AutoSudokuLinearLayout photoLayout;
        LinearLayout sendFailureLayout;
        LinearLayout sendAgainLayout;
        SimpleDraweeView editFailureButton;
        SimpleDraweeView deleteFailureButton;
        LinearLayout addressLayout;
        TextView addressText;
        RelativeLayout videoRootLayout;
        SimpleDraweeView coverView;
        ImageView playIcon;
        RelativeLayout shareRootLayout;

        public SendingViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rel_root);
            dividerView = itemView.findViewById(R.id.view_divider);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView_head);
            vipIcon = (ImageView) itemView.findViewById(R.id.imv_vip);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            levelView = (UserLevelLayout) itemView.findViewById(R.id.level_view);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            reasonText = (TextView) itemView.findViewById(R.id.tv_reason);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            photoLayout = (AutoSudokuLinearLayout) itemView.findViewById(R.id.ll_photo);
            sendFailureLayout = (LinearLayout) itemView.findViewById(R.id.ll_send_failure);
            sendAgainLayout = (LinearLayout) itemView.findViewById(R.id.ll_send_again);
            editFailureButton = (SimpleDraweeView) itemView.findViewById(R.id.btn_send_failure_edit);
            deleteFailureButton = (SimpleDraweeView) itemView.findViewById(R.id.btn_send_failure_delete);
            addressLayout = (LinearLayout) itemView.findViewById(R.id.ll_address);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            videoRootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_video_root);
            coverView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
            playIcon = (ImageView) itemView.findViewById(R.id.imv_play);
            shareRootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_share_root);

        }

        /**
         * Sizes the video box from the source dimensions: landscape gets the long-width dimension,
         * portrait or square the small one, and the height keeps the aspect ratio. Example: with a
         * long width of 600 px, 1280x720 gives 600x337 after the int cast. The box's parent must
         * be a FrameLayout, or the cast throws.
         */
        public void bindVideo(String path, String cover, int width, int height) {
            //确定view的宽和高
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoRootLayout.getLayoutParams();
            if (width > height) {
                lp.width = (int) ScreenUtil.getDimension(R.dimen.list_video_long_width);
                // Float division keeps the ratio: 720/1280 in int arithmetic would be 0 and
                // collapse the height.
                lp.height = (int) (lp.width * ((float) height / (float) width));
            } else {
                lp.width = (int) ScreenUtil.getDimension(R.dimen.list_video_small_width);
                lp.height = (int) (lp.width * ((float) height / (float) width));
            }
            DebugLog.logDebugMessage("lp width===>" + lp.width + "lp height====>" + lp.height);
            videoRootLayout.setLayoutParams(lp);

            loadCover(coverView, cover);
            coverView.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            // Taps and long presses on the cover go to VideoClickListener and
            // VideoLongClickListener with the path, cover and size.
            coverView.setOnClickListener(new VideoClickListener(context, path, cover, width, height));
            coverView.setOnLongClickListener(new VideoLongClickListener(context, path, cover, width, height));
        }
    }

    /**
     * Holder for video rows; inner because bindVideo needs the adapter's context and loadCover. It
     * scales its own layout with AutoUtils because onCreateViewHolder does not for this type.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {
        View dividerView;
        RelativeLayout contentLayout;
        ImageView vipIcon;
        SimpleDraweeView avatarView;
        TextView nameText;
        UserLevelLayout levelView;
        TextView timeText;
        TextView reasonText;
        LinearLayout moreLayout;
        ExpandableTextview expandableText;
        TextView expandableHint;
        LinearLayout addressLayout;
        TextView addressText;
        ImageView zanIcon;
        LinearLayout zanOperationLayout;
        TextView shareText;
        TextView commentText;
        LinearLayout zanLayout;
        SimpleDraweeView zanHeadOne;
        SimpleDraweeView zanHeadTwo;
        SimpleDraweeView zanHeadThree;
        SimpleDraweeView zanHeadFour;
        SimpleDraweeView zanHeadFive;
        SimpleDraweeView zanHeadSix;
        SimpleDraweeView zanHeadSeven;
        SimpleDraweeView zanHeadEight;
        TextView zanNumText;
        View replyDivider;
        LinearLayout replyLayout;
        TextView replyNameOne;
        TextView replyNameTwo;
        TextView replyNameThree;
        TextView replyNameFour;
        View replyDivider2;
        TextView replyNumText;
        RelativeLayout videoLayout;
        SimpleDraweeView coverView;
        ImageView playIcon;
        private String placeholderText = "";

        public VideoViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            dividerView = itemView.findViewById(R.id.view_divider);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rel_root);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView_head);
            vipIcon = (ImageView) itemView.findViewById(R.id.imv_vip);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            levelView = (UserLevelLayout) itemView.findViewById(R.id.level_view);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.linear_pai_more);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            reasonText = (TextView) itemView.findViewById(R.id.tv_reason);
            expandableText = (ExpandableTextview) itemView.findViewById(R.id.expand_text_view);
            expandableHint = (TextView) itemView.findViewById(R.id.expandable_text);
            addressLayout = (LinearLayout) itemView.findViewById(R.id.ll_address);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            zanIcon = (ImageView) itemView.findViewById(R.id.img_zan);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            zanOperationLayout = (LinearLayout) itemView.findViewById(R.id.ll_zan_operation);
            commentText = (TextView) itemView.findViewById(R.id.tv_pinglun);
            zanLayout = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            zanHeadOne = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_one);
            zanHeadTwo = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_two);
            zanHeadThree = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_three);
            zanHeadFour = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_four);
            zanHeadFive = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_five);
            zanHeadSix = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_six);
            zanHeadSeven = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_seven);
            zanHeadEight = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_eight);
            zanNumText = (TextView) itemView.findViewById(R.id.tv_zan_num);
            replyDivider = itemView.findViewById(R.id.divier);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_pinglun);
            replyNameOne = (TextView) itemView.findViewById(R.id.tv_pinglun_name_one);
            replyNameTwo = (TextView) itemView.findViewById(R.id.tv_pinglun_name_two);
            replyNameThree = (TextView) itemView.findViewById(R.id.tv_pinglun_name_three);
            replyNameFour = (TextView) itemView.findViewById(R.id.tv_pinglun_name_four);
            replyDivider2 = itemView.findViewById(R.id.divier2);
            replyNumText = (TextView) itemView.findViewById(R.id.tv_pinglun_num);
            coverView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
            playIcon = (ImageView) itemView.findViewById(R.id.imv_play);
            videoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_video);
        }

        /**
         * Same sizing as SendingViewHolder.bindVideo, except that the video box's parent must be
         * an AutoLinearLayout. Example: portrait 720x1280 with a small width of 300 px gives
         * 300x533.
         */
        public void bindVideo(String path, String cover, int width, int height) {

            AutoLinearLayout.LayoutParams lp = (AutoLinearLayout.LayoutParams) videoLayout.getLayoutParams();
            if (width > height) {
                lp.width = (int) ScreenUtil.getDimension(R.dimen.list_video_long_width);
                lp.height = (int) (lp.width * ((float) height / (float) width));
            } else {
                lp.width = (int) ScreenUtil.getDimension(R.dimen.list_video_small_width);
                lp.height = (int) (lp.width * ((float) height / (float) width));
            }
            DebugLog.logDebugMessage("lp width===>" + lp.width + "lp height====>" + lp.height);
            videoLayout.setLayoutParams(lp);

            loadCover(coverView, cover);
            coverView.setVisibility(View.VISIBLE);

            playIcon.setVisibility(View.VISIBLE);

            coverView.setOnClickListener(new VideoClickListener(context, path, cover, width, height));
            coverView.setOnLongClickListener(new VideoLongClickListener(context, path, cover, width, height));
        }
    }


    /**
     * Holds the footer's three state views, switched by footerState in onBindViewHolder.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView noMoreText;
        TextView againText;
        ProgressBar progressBar;
        LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Implemented by the owner to learn the index of a failed upload row removed from this
     * adapter.
     */
    public interface RemoveListener {
        void onItemRemoved(int index);
    }

    /**
     * Toggles the like for sideId on the server, reusing replyRequest. The layout is disabled
     * while the request is out; onAfter re-enables it and rebinds the row from the entity,
     * replacing the icon the click animation set. On ret 0 updateLikeState flips the entity using
     * the value it had before the toggle.
     */
    private void likeItem(String sideId, final LinearLayout likeLayout, final int index) {
        //请求点赞
        replyRequest.loadSidePosition(sideId, 2, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                likeLayout.setEnabled(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                notifyItemChanged(index);
                likeLayout.setEnabled(true);
            }

            @Override
            public void onSuccess(SimpleReplyEntity response) {
                super.onSuccess(response);
                // Flips by reading the current value: 0 becomes 1 and 1 becomes 0; any other value
                // is left unchanged.
                if (response.getRet() == 0) {
                    if (entities.get(index).getIs_liked() == 0) {
                        updateLikeState(1, index);
                    } else if (entities.get(index).getIs_liked() == 1) {
                        updateLikeState(0, index);
                    }
                }

            }
        });
    }

    /**
     * Applies a like toggle to local data without notifying; likeItem's onAfter triggers the
     * rebind. Liking puts the current user's Like at the front and adds one to like_num; unliking
     * subtracts one and removes the first Like carrying the current uid2. Example: like_num 5 with
     * likes [A, B] becomes 6 with [me, A, B].
     */
    public void updateLikeState(int is_liked, int postion) {

        entities.get(postion).setIs_liked(is_liked);
        int likeNum = entities.get(postion).getLike_num();
        if (is_liked == 1) {
            InfoFlowPaiEntity.Like like = new InfoFlowPaiEntity.Like();
            like.setUser_id(UserManager.getInstance().getUid2());
            like.setAvatar(UserManager.getInstance().getFaceUrl());
            // A missing likes list is created so the new Like has a list to go into.
            if (entities.get(postion).getLikes() == null) {
                List<InfoFlowPaiEntity.Like> likes = new ArrayList<>();
                entities.get(postion).setLikes(likes);
            }
            entities.get(postion).getLikes().add(0, like);
            entities.get(postion).setLike_num(likeNum + 1);
        } else if (is_liked == 0) {
            entities.get(postion).setLike_num(likeNum - 1);
            // Stops at the first match, so a single Like is removed even if the user appears
            // twice.
            for (int i = 0; i < entities.get(postion).getLikes().size(); i++) {
                if (entities.get(postion).getLikes().get(i).getUser_id() == UserManager.getInstance().getUid2()) {
                    entities.get(postion).getLikes().remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Starts PaiDetailActivity with the entry id as a string and the row position.
     */
    private void openDetail(String sideId, int index) {
        Intent intent = new Intent(context, PaiDetailActivity.class);
        intent.putExtra("id", sideId);
        intent.putExtra("position", index);
        context.startActivity(intent);
    }

    /**
     * Removes by index and notifies both the removal and a full data change.
     */
    public void removeItem(int i) {
        entities.remove(i);
        notifyItemRemoved(i);
        notifyDataSetChanged();
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Long-press handler for a shown reply line. position is the row, and replyIndex is the
     * reply's index in the row entity's full reply list, which deleteReply needs when the shown
     * list is a trimmed copy.
     */
    private class ReplyLongClickListener implements View.OnLongClickListener {
        InfoFlowPaiEntity.Reply reply;
        int position;
        int replyIndex;

        public ReplyLongClickListener(InfoFlowPaiEntity.Reply reply, int position, int replyIndex) {
            this.reply = reply;
            this.position = position;
            this.replyIndex = replyIndex;
        }

        @Override
        public boolean onLongClick(View view) {
            view.setTag("yc");
            // Another user's reply gets copy and report; the current user's own reply gets copy
            // and a delete in place of report.
            if (reply.getUser_id() != UserManager.getInstance().getUid2()) {
                final SimpleReplyDialog dialog = new SimpleReplyDialog(context, reply.getId());
                dialog.setCopyListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the reply text to the system clipboard under the label "reply".
                        cmb.setPrimaryClip(ClipData.newPlainText("reply", reply.getContent()));
                        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                });
                dialog.setReportListener(new View.OnClickListener() {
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
                            intent.putExtra("user_id", reply.getReply_user_id());
                            intent.putExtra("belong_type", "2");
                            intent.putExtra("type", "2");
                            // The report names the row's entry through entities.get(position) and
                            // the reply id as extend_id.
                            intent.putExtra("belong_id", entities.get(position).getId());
                            intent.putExtra("extend_id", reply.getId());
                            dialog.dismiss();
                            context.startActivity(intent);
                        }
                    }
                });
                dialog.show();

            } else {
                final SimpleReplyDialog dialog = new SimpleReplyDialog(context, reply.getId());
                dialog.setCopyListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("reply", reply.getContent()));
                        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                });
                // Reuses the report view as the delete control by relabelling it.
                dialog.getReportView().setText("删除");
                dialog.getReportView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteReply(reply.getId(), position, dialog, replyIndex);
                    }
                });
                dialog.show();
            }
            // Returning true marks the long press as consumed.
            return true;
        }
    }

    /**
     * Deletes one reply on the server with a fresh PostApi. onAfter closes the reply dialog. On
     * ret 0 the reply at replyIndex leaves the row's full list, reply_num drops by one and the row
     * rebinds; an error only shows a toast.
     */
    private void deleteReply(int id, final int position, final SimpleReplyDialog dialog, final int replyIndex) {
        PostApi<com.pelmevex.app251437.entity.pai.SimpleReplyEntity> deletePostApi = new PostApi<>();
        deletePostApi.loadItem(id, new ApiCallback<com.pelmevex.app251437.entity.pai.SimpleReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(com.pelmevex.app251437.entity.pai.SimpleReplyEntity response) {
                super.onSuccess(response);
                if (response.getRet() == 0) {
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    // replyIndex points into the full list; the bind*Reply helpers derive it from
                    // the shown slot.
                    entities.get(position).getReplies().remove(replyIndex);
                    entities.get(position).setReply_num(entities.get(position).getReply_num() - 1);
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onError(Request request, Exception e, int what) {
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Bus handler for a newly posted reply: when item.getIndex() is 1, getFloor() serves as the
     * row index, the reply is appended to that entry and reply_num rises by one before the row
     * rebinds. Other index values are ignored.
     */
    public void onEventMainThread(PaiReplyItem item) {
        if (item.getIndex() == 1) {
            entities.get(item.getFloor()).getReplies().add(item.getReply());
            int replyNum = entities.get(item.getFloor()).getReply_num();
            entities.get(item.getFloor()).setReply_num(replyNum + 1);
            notifyItemChanged(item.getFloor());
        }
    }

    /**
     * Binds the first shown reply into replyNameOne, with setReplyToText when the reply names
     * another user and setNamedText otherwise. A tap opens the reply box for index 0 of the entity
     * passed in, which may be the trimmed copy. The long press gets the full-list index: 0 for up
     * to four replies, size-4 above that, so 6 replies give 2.
     */
    private void bindFirstReply(final ItemViewHolder itemHolder, final InfoFlowPaiEntity entity, final int position) {
        InfoFlowPaiEntity.Reply firstReply = entity.getReplies().get(0);
        TextView firstTV = itemHolder.replyNameOne;
        firstTV.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(firstReply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(context, firstTV, firstReply.getNickname(), firstReply.getContent(), firstReply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(context, firstTV, firstReply.getNickname(), firstReply.getReply_nickname(), firstReply.getContent(), firstReply.getUser_id(), firstReply.getReply_user_id(), true);
        }
        firstTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkBindStatus(context, 3)) {
                        new PaiReplyView().showReply(fragmentManager, entity, 0, itemHolder.commentText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // Counts the row's own list, not the trimmed copy, to map the shown slot back to a
        // full-list index.
        int replyItemsNum = entities.get(position).getReplies().size();
        firstTV.setOnLongClickListener(new ReplyLongClickListener(firstReply, position, replyItemsNum > 4 ? replyItemsNum - 4 : 0));
    }

    /**
     * Binds the reply at index 1 into replyNameTwo; its full-list index is 1, or size-3 above four
     * replies, so 6 replies give 3.
     */
    private void bindSecondReply(final ItemViewHolder itemHolder, final InfoFlowPaiEntity entity, final int position) {
        InfoFlowPaiEntity.Reply thirdReply = entity.getReplies().get(1);
        TextView thirdTV = itemHolder.replyNameTwo;
        thirdTV.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(thirdReply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(context, thirdTV, thirdReply.getNickname(), thirdReply.getContent(), thirdReply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(context, thirdTV, thirdReply.getNickname(), thirdReply.getReply_nickname(), thirdReply.getContent(), thirdReply.getUser_id(), thirdReply.getReply_user_id(), true);
        }
        int replyItemsNum = entities.get(position).getReplies().size();
        thirdTV.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(1), position, replyItemsNum > 4 ? replyItemsNum - 3 : 1));
        thirdTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkBindStatus(context, 3)) {
                        new PaiReplyView().showReply(fragmentManager, entity, 1, itemHolder.commentText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds the reply at index 2 into replyNameThree; its full-list index is 2, or size-2 above
     * four replies, so 6 replies give 4.
     */
    private void bindThirdReply(final ItemViewHolder itemHolder, final InfoFlowPaiEntity entity, final int position) {
        InfoFlowPaiEntity.Reply secondReply = entity.getReplies().get(2);
        TextView secondTV = itemHolder.replyNameThree;
        secondTV.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(secondReply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(context, secondTV, secondReply.getNickname(), secondReply.getContent(), secondReply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(context, secondTV, secondReply.getNickname(), secondReply.getReply_nickname(), secondReply.getContent(), secondReply.getUser_id(), secondReply.getReply_user_id(), true);
        }
        int replyItemsNum = entities.get(position).getReplies().size();
        secondTV.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(2), position, replyItemsNum > 4 ? replyItemsNum - 2 : 2));
        secondTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkBindStatus(context, 3)) {
                        new PaiReplyView().showReply(fragmentManager, entity, 2, itemHolder.commentText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds the reply at index 3 into replyNameFour; its full-list index is 3, or size-1 above
     * four replies, so 6 replies give 5, the last one.
     */
    private void bindFourthReply(final ItemViewHolder itemHolder, final InfoFlowPaiEntity entity, final int position) {
        InfoFlowPaiEntity.Reply secondReply = entity.getReplies().get(3);
        TextView secondTV = itemHolder.replyNameFour;
        secondTV.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(secondReply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(context, secondTV, secondReply.getNickname(), secondReply.getContent(), secondReply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(context, secondTV, secondReply.getNickname(), secondReply.getReply_nickname(), secondReply.getContent(), secondReply.getUser_id(), secondReply.getReply_user_id(), true);
        }
        int replyItemsNum = entities.get(position).getReplies().size();
        secondTV.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(3), position, replyItemsNum > 4 ? replyItemsNum - 1 : 3));
        secondTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkBindStatus(context, 3)) {
                        new PaiReplyView().showReply(fragmentManager, entity, 3, itemHolder.commentText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Video-row counterpart of bindFirstReply, writing into the VideoViewHolder's first reply line
     * with the same index mapping: 0, or size-4 above four replies.
     */
    private void bindFirstVideoReply(final VideoViewHolder itemHolder, final InfoFlowPaiEntity entity, final int position) {
        InfoFlowPaiEntity.Reply firstReply = entity.getReplies().get(0);
        TextView firstTV = itemHolder.replyNameOne;
        firstTV.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(firstReply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(context, firstTV, firstReply.getNickname(), firstReply.getContent(), firstReply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(context, firstTV, firstReply.getNickname(), firstReply.getReply_nickname(), firstReply.getContent(), firstReply.getUser_id(), firstReply.getReply_user_id(), true);
        }
        firstTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkBindStatus(context, 3)) {
                        new PaiReplyView().showReply(fragmentManager, entity, 0, itemHolder.commentText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        int replyItemsNum = entities.get(position).getReplies().size();
        firstTV.setOnLongClickListener(new ReplyLongClickListener(firstReply, position, replyItemsNum > 4 ? replyItemsNum - 4 : 0));
    }

    /**
     * Video-row counterpart of bindSecondReply: index 1 into replyNameTwo, full-list index 1 or
     * size-3.
     */
    private void bindSecondVideoReply(final VideoViewHolder itemHolder, final InfoFlowPaiEntity entity, final int position) {
        InfoFlowPaiEntity.Reply thirdReply = entity.getReplies().get(1);
        TextView thirdTV = itemHolder.replyNameTwo;
        thirdTV.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(thirdReply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(context, thirdTV, thirdReply.getNickname(), thirdReply.getContent(), thirdReply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(context, thirdTV, thirdReply.getNickname(), thirdReply.getReply_nickname(), thirdReply.getContent(), thirdReply.getUser_id(), thirdReply.getReply_user_id(), true);
        }
        int replyItemsNum = entities.get(position).getReplies().size();
        thirdTV.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(1), position, replyItemsNum > 4 ? replyItemsNum - 3 : 1));
        thirdTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkBindStatus(context, 3)) {
                        new PaiReplyView().showReply(fragmentManager, entity, 1, itemHolder.commentText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Video-row counterpart of bindThirdReply: index 2 into replyNameThree, full-list index 2 or
     * size-2.
     */
    private void bindThirdVideoReply(final VideoViewHolder itemHolder, final InfoFlowPaiEntity entity, final int position) {
        InfoFlowPaiEntity.Reply secondReply = entity.getReplies().get(2);
        TextView secondTV = itemHolder.replyNameThree;
        secondTV.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(secondReply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(context, secondTV, secondReply.getNickname(), secondReply.getContent(), secondReply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(context, secondTV, secondReply.getNickname(), secondReply.getReply_nickname(), secondReply.getContent(), secondReply.getUser_id(), secondReply.getReply_user_id(), true);
        }
        int replyItemsNum = entities.get(position).getReplies().size();
        secondTV.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(2), position, replyItemsNum > 4 ? replyItemsNum - 2 : 2));
        secondTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkBindStatus(context, 3)) {
                        new PaiReplyView().showReply(fragmentManager, entity, 2, itemHolder.commentText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Video-row counterpart of bindFourthReply: index 3 into replyNameFour, full-list index 3 or
     * size-1.
     */
    private void bindFourthVideoReply(final VideoViewHolder itemHolder, final InfoFlowPaiEntity entity, final int position) {
        InfoFlowPaiEntity.Reply secondReply = entity.getReplies().get(3);
        TextView secondTV = itemHolder.replyNameFour;
        secondTV.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(secondReply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(context, secondTV, secondReply.getNickname(), secondReply.getContent(), secondReply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(context, secondTV, secondReply.getNickname(), secondReply.getReply_nickname(), secondReply.getContent(), secondReply.getUser_id(), secondReply.getReply_user_id(), true);
        }
        int replyItemsNum = entities.get(position).getReplies().size();
        secondTV.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(3), position, replyItemsNum > 4 ? replyItemsNum - 1 : 3));
        secondTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkBindStatus(context, 3)) {
                        new PaiReplyView().showReply(fragmentManager, entity, 3, itemHolder.commentText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }


    /**
     * Builds a new PaiItemDialog for the row's more button, telling it whether the author is the
     * current user and whether the app reports an admin. content is the text captured when the
     * menu opened, and side_id, user_id and nickname identify the entry and its author for the
     * callbacks.
     */
    private void showItemMenu(final String content, final int side_id, final int user_id, final int position, final String nickname) {
        popupDialog = new PaiItemDialog(context);
        boolean bMine = user_id == UserManager.getInstance().getUid2();
        popupDialog.configure(bMine, MyApplication.getInstance().getIsAdmin(), new PaiItemDialog.PaiItemActionListener() {
            @Override
            public void onManager() {
                // Opens ApiUrls.shareBaseUrl with the entry id as query, so id 42 appends ?id=42.
                String url = ApiUrls.shareBaseUrl + "?id=" + side_id;
                IntentHelper.openWebUrl(context, url, null);
                popupDialog.dismiss();
            }

            @Override
            public void onCopy() {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("onItemLongClick", content));
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                popupDialog.dismiss();
            }

            // Blacklisting needs a login and an author other than the current user. The confirm
            // dialog is shown after the menu closes, and confirming calls blockUser with the
            // author id as a string.
            @Override
            public void onBlacklist() {
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    popupDialog.dismiss();
                } else {
                    if (user_id == UserManager.getInstance().getUid2()) {
                        Toast.makeText(context, "不能把自己加入黑名单哦", Toast.LENGTH_SHORT).show();
                        popupDialog.dismiss();
                    } else {
                        if (blacklistConfirmDialog == null) {
                            blacklistConfirmDialog = new ConfirmDialog3(context);
                        }
                        blacklistConfirmDialog.showInfo(nickname, "确定", "取消");
                        // Listeners are replaced each time the dialog is shown, so confirm targets
                        // the author of the row that opened the menu last.
                        blacklistConfirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                blockUser(String.valueOf(user_id));
                                blacklistConfirmDialog.dismiss();
                            }
                        });

                        blacklistConfirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                blacklistConfirmDialog.dismiss();
                            }
                        });
                        popupDialog.dismiss();
                        blacklistConfirmDialog.show();
                    }
                }
            }

            // Deleting from the menu asks for confirmation, then calls deleteItem, which finds the
            // entry by id rather than by position.
            @Override
            public void onDelete() {
                final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                confirmDialog.showInfo("确定删除此内容？", "确定", "取消");
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDialog.dismiss();
                        deleteItem(side_id);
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

            // Reporting oneself is refused with a toast; otherwise ReportActivity gets the author,
            // the entry id and the same belong_type 2 and type 1 as the share-sheet report.
            @Override
            public void onReport() {
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (user_id == UserManager.getInstance().getUid2()) {
                        Toast.makeText(context, "不能举报自己哦", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, ReportActivity.class);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("belong_type", 2);
                        intent.putExtra("type", 1);
                        intent.putExtra("belong_id", side_id);
                        popupDialog.dismiss();
                        context.startActivity(intent);
                    }
                }
            }
        });
        popupDialog.show();
    }

    /**
     * Sends the blacklist request for user_id behind the progress spinner. On ret 0 the user goes
     * onto the chat blacklist and every entry by that user is removed before a single full rebind.
     * Dialog and toast calls sit in try blocks that print and swallow exceptions.
     */
    private void blockUser(final String user_id) {
        if (blacklistApi == null) {
            blacklistApi = new ApiRequest<>();
        }
        blacklistApi.reportUser("0", user_id, new ApiCallback<Chat_BadManEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int what) {
                try {
                    Toast.makeText(context, "网络错误，加入黑名单失败", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Chat_BadManEntity response) {
                super.onSuccess(response);
                try {
                    if (response.getRet() == 0) {
                        ChatUtils.addToBlacklist(user_id);
                        // Walks backwards so a removal doesn't shift entries not yet checked: with
                        // the user at indexes 1 and 2, index 2 goes first, then index 1.
                        for (int i = entities.size() - 1; i >= 0; i--) {
                            // user_id came from String.valueOf(int) in showItemMenu, so parsing it
                            // back yields the author id.
                            if (entities.get(i).getUser_id() == Integer.parseInt(user_id)) {
                                entities.remove(i);
                            }
                        }
                        notifyDataSetChanged();
                        Toast.makeText(context, "加入黑名单成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Deletes an entry by id from the item menu. The spinner takes its own message in onBefore and
     * is dismissed in onSuccess; onError shows the http_request_failed text. On ret 0 entries with
     * that id are removed and the list rebinds.
     */
    private void deleteItem(final int id) {
        deleteReplyRequest.loadSideById(id, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progressDialog.setMessage("正在删除中...");
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();

            }

            @Override
            public void onError(Request request, Exception e, int what) {
                String netWorkFailedTip = context.getString(R.string.http_request_failed);
                Toast.makeText(context, netWorkFailedTip, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SimpleReplyEntity response) {
                super.onSuccess(response);
                progressDialog.dismiss();
                if (response.getRet() == 0) {
                    for (int i = 0; i < entities.size(); i++) {
                        if (entities.get(i).getId() == id) {
                            entities.remove(i);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads a cover into the drawee, requesting a decode near 500x500 through ResizeOptions.
     * Passing the view's old controller lets Fresco reuse it when the view is recycled.
     * Concatenating with an empty string turns a null URL into "null", which then takes the remote
     * branch of toImageUri.
     */
    private void loadCover(SimpleDraweeView draweeView, String coverUrl) {
        Uri coverUri = toImageUri("" + coverUrl);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(coverUri).setResizeOptions(new ResizeOptions(500, 500)).build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(imageRequest)
                .build();
        draweeView.setController(controller);
    }

    private Uri toImageUri(String url) {
        Uri imageUri;
        if (url.startsWith("/storage/") || url.startsWith("/data/")) {
            imageUri = Uri.parse("file://" + context.getPackageName() + "/" + ImageUtils2.escapeHash(url));
        } else {
            if (url.contains(".gif")) {
                imageUri = Uri.parse(url + "/format/jpg");
            } else {
                imageUri = Uri.parse("" + url);
            }
        }
        return imageUri;
    }

    /**
     * Bus handler copying the flag's enabled value into soundEnabled.
     */
    public void onEvent(FlagHolder flagHolder) {
        this.soundEnabled = flagHolder.isEnabled();
    }
}
