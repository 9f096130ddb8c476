/*
 * Shows a paged list of user records followed by one footer row, and turns taps into navigation,
 * chat, greeting or payment prompts. The owner fills it through setData or addData, moves the
 * footer through setFooterState, and gets a message on the shared Handler when the footer's retry
 * text is tapped. Each bind reads the entity at its position together with the adapter-wide
 * chatMode and listType, so changing listType through setData changes how every row renders and
 * what its button does. removeRecord deletes on the server first and removes the row locally only
 * after a successful reply.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.DatingHomeActivity;
import com.pelmevex.app251437.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.MeetRecordListUserEntity;
import com.pelmevex.app251437.entity.pai.PaiHiEntity;
import com.pelmevex.app251437.util.DatingHiUtil;
import com.pelmevex.app251437.util.LoginHelper;
import com.pelmevex.app251437.wedgit.dialog.PayTipDialog;
import com.pelmevex.app251437.wedgit.dialog.ConfirmDialog;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.util.ScreenUtil;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ViewShapeUtil;

import java.util.ArrayList;
import java.util.List;

import com.pelmevex.app251437.util.UserManager;
import api.MeetService;
import callback.BaseHttpCallback;
import com.pelmevex.app251437.util.ConfigManager;
import event.MeetRefreshEvent;
import http.HttpClient;
import imageloader.ImageOptions;
import imageloader.ImageLoader;
import dialog.ProgressDialogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import retrofit2.Call;

public class MyMeetFragmentAdapter extends RecyclerView.Adapter {

    public static final String TAG = MyMeetFragmentAdapter.class.getSimpleName();
    /**
     * 视图类型
     */
    public final static int VIEW_TYPE_FOOTER = 1203;/**<脚部 **/
    /**
     * The two type values only need to differ; getItemViewType returns the footer type for the
     * last position and this one for every other position.
     */
    public final static int VIEW_TYPE_ITEM = 1204;/**<内容 **/
    public Context context;
    public LayoutInflater inflater;
    public Handler handler;
    public List<MeetRecordListUserEntity> items;
    /**
     * Starting footer state; 1103 is the bindFooter case that shows the progress bar and hides the
     * three texts, so a fresh list shows a spinner under it.
     */
    public int footerState = 1103;
    /**
     * Fixed at construction; 2 makes the row button open chat or a pay prompt, any other value
     * makes it open the greeting dialog, and 1 also makes removeRecord post a refresh event.
     */
    public int chatMode;
    /**
     * 15dp converted to pixels once in the constructor and reused for every age badge background.
     */
    public int strokeWidth;
    /**
     * Created lazily on the first removeRecord call and reused for later calls.
     */
    public ProgressDialog progressDialog;
    public ConfirmDialog2 moreDialog;
    /**
     * Set only by setData; 1 shows the online marker and last-login text and lets chat taps open
     * chat directly, while other values hide both and show the pay prompt instead.
     */
    public int listType;

    public MyMeetFragmentAdapter(Context context, Handler handler, int chatMode) {
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        this.chatMode = chatMode;
        items = new ArrayList<>();
        strokeWidth = ScreenUtil.dp2px(this.context, 15.0F);
    }

    /**
     * Appends a following page; a null list is ignored, and the footer stays last because
     * getItemCount counts it separately.
     */
    public void addData(List<MeetRecordListUserEntity> r) {
        if (r != null) {
            items.addAll(r);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still has one row; 10 records give 11
        // rows, with the footer at position 10.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; every other position maps to the items entry at
        // the same index.
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            View itemView = inflater.inflate(R.layout.item_footer, parent, false);
            return new MeetFooterViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.item_my_meet, parent, false);
            return new MeetItemViewHolder(itemView);
        } else {
            LogUtils.e(TAG, "onCreateViewHolder,no such type");
            // getItemViewType only returns the two types above, so this adapter's own rows never
            // reach this branch.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeetItemViewHolder) {
            MeetItemViewHolder itemViewHolder = (MeetItemViewHolder) holder;
            // The position is a valid items index here, because only positions before the last get
            // a MeetItemViewHolder.
            final MeetRecordListUserEntity entity = items.get(position);
            ImageLoader.INSTANCE.loadImage(itemViewHolder.avatarView, entity.getData().getAvatar(), ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar).errorImage(R.mipmap.icon_default_avatar).build());
            // Each branch sets both the visible and the gone state because holders are recycled
            // and would otherwise keep the previous row's visibility.
            if (listType == 1) {
                if (entity.getData().is_online() == 1) {
                    itemViewHolder.onlineLine.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.onlineLine.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(entity.getData().getLast_login())) {
                    itemViewHolder.descriptionText.setVisibility(View.GONE);
                } else {
                    itemViewHolder.descriptionText.setVisibility(View.VISIBLE);
                    // Appends the localized online suffix to the server-provided last-login text.
                    itemViewHolder.descriptionText.setText(entity.getData().getLast_login() + context.getString(R.string.online));
                }
            } else {
                itemViewHolder.onlineLine.setVisibility(View.GONE);
                itemViewHolder.descriptionText.setVisibility(View.GONE);
            }
            itemViewHolder.nameText.setText(entity.getData().getUsername());
            if (entity.getData().is_vip() == 1) {
                itemViewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.vipIcon.setVisibility(View.GONE);
            }
            // Gender 1 gets the boy icon and one badge colour; any other value, including an unset
            // one, falls to the girl icon and the other colour.
            if (entity.getData().getGender() == 1) {
                ViewShapeUtil.setRoundBackground(itemViewHolder.ageLayout, Color.parseColor("#3BC9FF"), strokeWidth);
                itemViewHolder.sexIcon.setImageResource(R.mipmap.icon_boy);
            } else {
                ViewShapeUtil.setRoundBackground(itemViewHolder.ageLayout, Color.parseColor("#FF6596"), strokeWidth);
                itemViewHolder.sexIcon.setImageResource(R.mipmap.icon_gril);
            }
            itemViewHolder.ageText.setText(entity.getData().getAge());
            if (TextUtils.isEmpty(entity.getData().getHeight())) {
                itemViewHolder.heightText.setVisibility(View.GONE);
            } else {
                itemViewHolder.heightText.setVisibility(View.VISIBLE);
                itemViewHolder.heightText.setText(entity.getData().getHeight());
            }
            if (TextUtils.isEmpty(entity.getData().getEducation())) {
                itemViewHolder.educationText.setVisibility(View.GONE);
            } else {
                itemViewHolder.educationText.setVisibility(View.VISIBLE);
                itemViewHolder.educationText.setText(entity.getData().getEducation());
            }
            // The label uses the same chatMode test as the click handler below, so the text and
            // the action match.
            if (chatMode == 2) {
                itemViewHolder.optionText.setText("发消息");
            } else {
                itemViewHolder.optionText.setText("打招呼");
            }
            // Listeners are reset on every bind so that a recycled view acts on the entity of its
            // current position, captured as final above.
            itemViewHolder.optionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every action needs a logged-in user; otherwise the login flow starts and
                    // nothing else happens.
                    if (!UserManager.getInstance().isLogin()) {
                        LoginHelper.toLogin();
                        return;
                    }
                    if (chatMode == 2) {
                        // In chat mode only listType 1 opens chat directly; other list types show
                        // a pay tip whose callback opens the pay screen.
                        if (listType == 1) {
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("isShowMeetTips", true);
                            // Concatenating with an empty string makes the uid extra a String
                            // whatever type the getter returns.
                            intent.putExtra("uid", "" + entity.getData().getUser_id());
                            intent.putExtra("nickname", entity.getData().getUsername());
                            intent.putExtra("headimagename", entity.getData().getAvatar());
                            context.startActivity(intent);
                        } else {
                            new PayTipDialog(context, 1, "", new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    context.startActivity(new Intent(context, PayMakeFriendsActivity.class));
                                    return null;
                                }
                            }).show();
                        }
                    } else {
                        showGreetDialog(entity);
                    }
                }
            });
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The config switch picks between two profile screens, which take the user id
                    // under different extra keys, user_id and uid.
                    if(ConfigManager.getInstance().getDatingHomeSwitch() == 1){
                        Intent intent = new Intent(context, DatingHomeActivity.class);
                        intent.putExtra("user_id", "" + entity.getData().getUser_id());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + entity.getData().getUser_id());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof MeetFooterViewHolder) {
            // bindFooter casts without checking, so it must only receive the footer holder, as it
            // does here.
            bindFooter(holder);
        }
    }

    /**
     * 脚部
     */
    public final void bindFooter(RecyclerView.ViewHolder holder) {
        // The switch has no default, so a footerState outside 1103 to 1106 leaves the views as
        // they were last set.
        MeetFooterViewHolder footerViewHolder = (MeetFooterViewHolder) holder;
        switch (footerState) {
            case 1103:
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);

                break;
            case 1104:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.VISIBLE);
                // The retry listener is attached only in this state; tapping it posts message 1106
                // to the owner's Handler, which decides what to load.
                footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(1106); // 加载更多
                    }
                });
                break;
        }
    }

    /**
     * 删除一条记录
     */
    public final void removeRecord(int uid, final int position) {
        // Deletes the record for uid on the server and, only on success, removes the row at
        // position; the position is fixed at call time, so the list must not be reordered while
        // the request is pending.
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtil.create(context);
        }
        progressDialog.setMessage("正在加载中");
        progressDialog.show();
        HttpClient.getInstance().create((MeetService.class)).deleteMeetRecord(uid).enqueue(new BaseHttpCallback<BaseResponseEntity<Void>>() {
            @Override
            public void onSuc(BaseResponseEntity<Void> response) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // This runs inside the try, so an exception here, such as a position that is
                    // no longer in range, is printed instead of escaping the callback.
                    items.remove(position);
                    notifyDataSetChanged();
                    // With chatMode 1 the adapter also tells other screens through the event bus
                    // to refresh, passing 2.
                    if (chatMode == 1) {
                        MyApplication.getBus().post(new MeetRefreshEvent(2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseResponseEntity<Void> response, int ret) {
                // Non-success return codes and network failures only close the dialog; the row
                // stays in the list.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFail(Call<BaseResponseEntity<Void>> call, Throwable t, int ret) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * 内容item
     */
    public class MeetItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public ImageView onlineLine;
        public TextView nameText;
        public ImageView vipIcon;
        public LinearLayout ageLayout;
        public ImageView sexIcon;
        public TextView ageText;
        public TextView heightText;
        public TextView educationText;
        public TextView optionText;
        public TextView descriptionText;

        /**
         * Looks up each child view once, so binding does not search the layout again on every
         * scroll.
         */
        public MeetItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar_item_meet);
            onlineLine = itemView.findViewById(R.id.iv_line_item_meet);
            nameText = itemView.findViewById(R.id.tv_name);
            vipIcon = itemView.findViewById(R.id.iv_vip_item_meet);
            ageLayout = itemView.findViewById(R.id.ll_age_item_meet);
            sexIcon = itemView.findViewById(R.id.iv_sex_item_meet);
            ageText = itemView.findViewById(R.id.tv_age_item_meet);
            heightText = itemView.findViewById(R.id.tv_height_item_meet);
            educationText = itemView.findViewById(R.id.tv_education_item_meet);
            optionText = itemView.findViewById(R.id.tv_option_item_meet);
            descriptionText = itemView.findViewById(R.id.tv_des_my_meet);
        }
    }

    /**
     * 脚部
     */
    public class MeetFooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView retryText;
        public TextView loadMoreText;
        public LinearLayout footerLayout;

        public MeetFooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

    public void setData(List<MeetRecordListUserEntity> r, int listType) {
        // listType is stored even when r is null, so a null list still changes how existing rows
        // render at their next bind.
        this.listType = listType;
        if (r != null) {
            items.clear();
            // The list is cleared and refilled rather than replaced, so addData and later binds
            // keep working on the same list object.
            items.addAll(r);
            notifyDataSetChanged();
        }
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // Only the footer row, at the last position, is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 显示打招呼的弹窗
     */
    public final void showGreetDialog(final MeetRecordListUserEntity entity) {
        // The user id must be a numeric string, because Integer.parseInt throws otherwise; the
        // greeting list for that user is fetched and delivered to the callback below.
        DatingHiUtil.INSTANCE.getHiList(Integer.parseInt(entity.getData().getUser_id()), new Function2<BaseResponseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseResponseEntity<List<PaiHiEntity.PaiHiData>> response, Integer code) {
                // A nonzero code does nothing; code 0 with a non-empty list opens the greeting
                // dialog, and code 0 with a null or empty list shows the response text as a toast.
                if (code == 0) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // The dialog receives the user id, the fetched greeting options, and the
                        // avatar, name and VIP flag for display.
                        new ConfirmDialog(context, "MyMeetActivity").show(Integer.parseInt(entity.getData().getUser_id()),
                                response.getData(), entity.getData().getAvatar(), entity.getData().getUsername(), entity.getData().is_vip() == 1);
                    } else {
                        Toast.makeText(context, response.getText() + "", Toast.LENGTH_SHORT).show();
                    }
                }
                return null;
            }
        });
    }
}
