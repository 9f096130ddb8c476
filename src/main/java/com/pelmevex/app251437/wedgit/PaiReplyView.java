/*
 * A dialog fragment, shown at the bottom of the screen, where the user types and sends a reply to
 * a post or to one of its replies. Callers set the target through showReply or show, which record
 * the post id and an optional reply id, add the fragment, and schedule a delayed task that raises
 * the keyboard once the input has a window. Typing an '@' opens a contact selector; its result
 * comes back on the application bus to onEvent and is inserted as a mention. sendReply posts the
 * text, location and device data through replyApiClient. On success the reply is prepended to the
 * shared post entity, the adapter and listener are notified, the dialog closes and the target
 * fields are cleared.
 */
package com.pelmevex.app251437.wedgit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.entity.pai.SimpleReplyEntity;
import com.pelmevex.app251437.model.DraftModel;
import com.pelmevex.app251437.profile.ProfileContact;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.LocationHelper;
import com.pelmevex.app251437.util.NetworkInfo2;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.baidu.location.LocationClient;
import com.squareup.okhttp.Request;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

/**
 * 帖子---->评论对话框
 */

public class PaiReplyView extends DialogFragment {

    /**
     * Bound by ButterKnife in onCreateView, so these view fields are null before that call.
     */
    @BindView(R.id.et_input)
    PasteEditText etInput;
    @BindView(R.id.cb_emoji)
    CheckBox cbEmoji;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.emoji_viewpager)
    ViewPager emojiViewpager;
    @BindView(R.id.ll_reply_root)
    LinearLayout llReplyRoot;
    EmojiPagerAdapter emojiAdapter;
    private PostApi<SimpleReplyEntity> replyApiClient;
    /**
     * Target of the next reply: paiId is the post, and replyId 0 means the post itself is
     * answered. replyUserId and replyNickname describe the reply being answered. They are filled
     * by showReply or show and cleared by resetReplyState after a successful send.
     */
    private int paiId = 0;
    private int replyId = 0;
    private int replyUserId = 0;
    private String replyNickname = "";
    private Handler mHandler = new Handler();
    /**
     * Post entity shared with the caller's list; a successful reply is inserted into its replies.
     * It is null when the dialog was opened through show(manager, paiId).
     */
    private InfoFlowPaiEntity mPaiEntity;
    private IBinder windowToken;

    /**
     * 控制上次@联系人完成后， 内容变化回调不应再弹出@通讯录联系人
     */
    private boolean canCheckAtMediaUi = true;
    /**
     * latitude and longitude stay null until a location callback reports success, and are sent
     * with each reply.
     */
    private LocationHelper mLocationHelper;
    private LocationClient mLocationClient;
    private Double latitude, longitude;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.ll_emoji_root)
    LinearLayout llEmojiRoot;
    @BindView(R.id.imv_at)
    ImageView imvAt;
    /**
     * The caller's list adapter, redrawn after a successful reply so the new item appears; null
     * when opened by post id only.
     */
    private RecyclerView.Adapter recyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.reply_view, container, false);
        // Binding must come before setupViews, which uses the bound views.
        ButterKnife.bind(this, contentView);
        // Registers for contact and draft events; the matching unregister is in onDestroyView.
        MyApplication.getBus().register(this);
        replyApiClient = new PostApi<>();
        setupViews();
        DebugLog.logVerbose("onCreateView input=======>" + etInput.getText().toString());
        return contentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        // etInput is only set once views are bound. When the box holds just "@", the flag makes
        // the next text change skip reopening the contact selector; any other content re-enables
        // it.
        if (etInput != null) {
            if ("@".equals(etInput.getText().toString())) {
                canCheckAtMediaUi = false;
            } else {
                canCheckAtMediaUi = true;
            }
        }
        return dialog;
    }

    private void setupViews() {
        // Wires the emoji pager and its indicator before the listeners, then starts a location
        // request so a fix may be ready by the time the user sends.
        emojiAdapter = new EmojiPagerAdapter(getChildFragmentManager(), etInput);
        emojiViewpager.setAdapter(emojiAdapter);
        circleIndicator.setViewPager(emojiViewpager);
        setupListeners();

        mLocationHelper = new LocationHelper();
        mLocationClient = new LocationClient(getContext());
        startLocation();
    }

    private void setupListeners() {
        // Checking the emoji box swaps the soft keyboard for the emoji panel; unchecking hides the
        // panel and raises the keyboard again.
        cbEmoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llEmojiRoot.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    llEmojiRoot.setVisibility(View.GONE);
                    showKeyboard();
                }
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled before sending so a second tap cannot send the same reply
                // twice; the request callbacks enable it again.
                if (!StringUtils.isEmpty(etInput.getText().toString())) {
                    btnSend.setEnabled(false);
                    hideKeyboard();
                    sendReply();
                } else {
                    Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                }
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //校验空
                if (StringUtils.isEmpty(etInput.getText().toString())) {
                    // An empty box greys out and disables the send button; any text turns it white
                    // and enables it.
                    if (btnSend != null) {
                        btnSend.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                        btnSend.setEnabled(false);
                        btnSend.setBackgroundResource(R.drawable.bg_pai_detail_coner);
                    }
                } else {
                    if (btnSend != null) {
                        btnSend.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        btnSend.setBackgroundResource(R.drawable.shape_can_send_btn);
                        btnSend.setEnabled(true);
                    }
                }

                String tempContent = s.toString();
                // Opens the contact selector only when a single '@' is typed. Typing "hi@" gives
                // start 2 and count 1, so charAt(2) is '@'; pasting "@bob" gives count 4 and is
                // ignored. The class name is passed as the alias so onEvent can pick out its own
                // result.
                if (canCheckAtMediaUi) {
                    if (!StringUtils.isEmpty(tempContent)) {
                        if (start >= 0 && start < etInput.getText().length()) {
                            char itemChar = tempContent.charAt(start);
                            if (itemChar == '@' && count == 1) {
                                IntentHelper.openContactSelectorDefault(getContext(),
                                        PaiReplyView.this.getClass().getName());
                            }
                        }
                    }
                } else {
                    // A skipped check lasts for one change only; the flag is restored for the next
                    // edit.
                    canCheckAtMediaUi = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focus drives the keyboard: losing focus hides it and gaining focus shows it.
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard();
                }else {
                    showKeyboard();
                }
            }
        });

        // The @ icon opens the same selector without typing '@', so onEvent then finds no '@'
        // before the cursor to delete.
        imvAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openContactSelectorDefault(getContext(), PaiReplyView.this.getClass().getName());
            }
        });
    }

    private void startLocation() {
        mLocationHelper.startLocation(mLocationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity baiduEntity) {
                // Only the success codes update the coordinates; other results leave the previous
                // values, or null if none came yet. Exceptions in the callback are caught and
                // printed.
                try {
                    if (baiduEntity.getErrorCode() == 61 || baiduEntity.getErrorCode() == 161) {//61和161代表定位成功
                        latitude = baiduEntity.getLatitude();
                        longitude = baiduEntity.getLongitude();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full display width, keeps its own height and pins it
        // to the bottom of the screen before raising the keyboard.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        getDialog().getWindow().setLayout(outMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        showKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint depends on whether a reply is being answered (replyId non-zero), and in that
        // case it includes that reply's nickname.
        if (replyId == 0) {
            etInput.setHint("");
        } else {
            etInput.setHint("" + replyNickname);
        }
    }


    /**
     * Replies to the post itself by passing replyIndex -1.
     */
    public void showReply(FragmentManager manager, InfoFlowPaiEntity entity, IBinder token, RecyclerView.Adapter recyclerAdapter) {
        showReply(manager, entity, -1, token, recyclerAdapter);
    }
    /**
     * replyIndex : -1 表示只针对帖子回复 , >=0   回复某条评论
     *
     * @param entity
     * @param replyIndex
     * @param token
     */
    public void showReply(FragmentManager manager, InfoFlowPaiEntity entity, int replyIndex, IBinder token,
                          RecyclerView.Adapter recyclerAdapter) {
        mPaiEntity = entity;
        paiId = entity.getId();
        // Only an index other than -1 loads the answered reply's id, nickname and user id from
        // entity.getReplies(); the index must lie within that list.
        if (replyIndex != -1) {
            replyId = entity.getReplies().get(replyIndex).getId();
            replyNickname = entity.getReplies().get(replyIndex).getNickname();
            replyUserId = entity.getReplies().get(replyIndex).getReply_user_id();
        }
        windowToken = token;
        this.recyclerAdapter = recyclerAdapter;
        // isAdded stops a second add while the dialog is already showing. The commit allows state
        // loss, so it does not throw after the host has saved its state. The keyboard task waits
        // 200 ms because showKeyboard returns early while etInput has no window token.
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, "dialogFragmnet");
            ft.commitAllowingStateLoss();
            mHandler.postDelayed(showKeyboardTask, 200);
        }
    }

    /** 回复成功的回调（详情页用：把新回复加进列表） */
    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity reply);
    }

    private OnReplyListener onReplyListener;

    public void setOnReplyListener(OnReplyListener listener) {
        this.onReplyListener = listener;
    }

    /** 只按动态 id 回复（没有列表项时，如详情页）；结果经 OnReplyListener 回调 */
    public void show(FragmentManager manager, int paiId) {
        // Clears the entity and adapter, so a successful send updates no list and is reported only
        // through onReplyListener.
        mPaiEntity = null;
        recyclerAdapter = null;
        this.paiId = paiId;
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, "dialogFragmnet");
            ft.commitAllowingStateLoss();
            mHandler.postDelayed(showKeyboardTask, 200);
        }
    }

    /** 把刚发出的回复交给 OnReplyListener */
    private void notifyReplyListener(int replyNewId, String content) {
        if (onReplyListener == null) {
            return;
        }
        // Builds a callback entity holding only the new id and the content. Its type is 1 when the
        // post itself was answered (replyId 0) and 2 when a reply was answered.
        PaiReplyEntity data = new PaiReplyEntity();
        data.setId(replyNewId);
        data.setContent(content);
        PaiReplyCallBackEntity.Reply reply = new PaiReplyCallBackEntity.Reply();
        reply.setData(data);
        reply.setType(replyId == 0 ? 1 : 2);
        PaiReplyCallBackEntity result = new PaiReplyCallBackEntity();
        result.setReply(reply);
        onReplyListener.onReply(result);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void hideKeyboard() {
        // Returns quietly when the input is gone or not yet attached to a window, since the input
        // method needs its window token.
        if (etInput == null || etInput.getWindowToken() == null)
            return;
        ((InputMethodManager) getContext()
                .getSystemService(getContext().INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    /**
     * Posted with a 200 ms delay after the fragment is added or a contact is picked; onDestroy
     * removes it so it cannot run after the fragment is destroyed.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            showKeyboard();
        }
    };

    private void showKeyboard() {
        if (etInput == null || etInput.getWindowToken() == null)
            return;
        // Focus is requested first because showSoftInput acts on the focused view.
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) etInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, 0);
    }


    //回复帖子的业务
    private void sendReply() {
        // The progress dialog is shown in onBefore and closed in onAfter, so it covers the whole
        // request.
        final ProgressDialog mDlg =
                new ProgressDialog(getContext());
        mDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDlg.setMessage("正在发送回复");
        // latitude and longitude are Double objects, so while no fix has arrived String.valueOf
        // sends the text "null" for each.
        replyApiClient.reply(paiId, replyId, etInput.getAbbContent(), 2, String.valueOf(latitude), String.valueOf(longitude)
                , NetworkInfo2.getDeviceModel(), NetworkInfo2.getOsVersion()
                , MyApplication.getNetworkName(), "", etInput.getAtUid(), new ApiCallback<SimpleReplyEntity>() {
                    @Override
                    public void onSuccess(SimpleReplyEntity ret) {
                        onReplySuccess((SimpleReplyEntity) ret);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        try {
                            //发送回复时loading框
                            mDlg.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        try {
                            mDlg.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e, int id) {
                        // On failure the progress dialog is closed and the send button is enabled
                        // again so the user can retry; errors in these UI calls are caught and
                        // printed.
                        try {
                            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                            mDlg.dismiss();
                            //失败后恢复
                            btnSend.setEnabled(true);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    public void onReplySuccess(SimpleReplyEntity ret) {
                        super.onSuccess(ret);
                        try {
                            // Only ret 0 counts as success. For any other value the dialog stays
                            // open with the text kept, and only the button is re-enabled.
                            if (ret.getRet() == 0) {
                                if (MyApplication.getInstance().getHasaffair() == 0) {
                                    Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                                }
                                // Builds the list item locally from the current user and the input
                                // text, so the list shows the reply without reloading. A non-zero
                                // replyId also records whom the reply answers.
                                InfoFlowPaiEntity.Reply itemReply = new InfoFlowPaiEntity.Reply();
                                UserDataEntity userInfoData = UserManager.getInstance().getUserData();

                                itemReply.setContent(etInput.getAbbContent());
                                if (replyId == 0) {
                                    itemReply.setNickname(userInfoData.getUsername());
                                } else {
                                    itemReply.setNickname(userInfoData.getUsername());
                                    itemReply.setReply_nickname(replyNickname);
                                    itemReply.setReply_user_id(replyUserId);
                                }
                                itemReply.setId(ret.getData().getId());
                                itemReply.setUser_id(UserManager.getInstance().getUid2());

                                // The item goes to index 0 of the shared replies list and
                                // reply_num grows by one (5 becomes 6, for example); the adapter
                                // then redraws.
                                if (mPaiEntity != null) {
                                    mPaiEntity.getReplies().add(0, itemReply);
                                    mPaiEntity.setReply_num(mPaiEntity
                                            .getReply_num() + 1);
                                }
                                if (recyclerAdapter != null) {
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                // The listener and dismiss run before resetReplyState because
                                // notifyReplyListener reads replyId to choose the type.
                                notifyReplyListener(ret.getData().getId(), etInput.getAbbContent());

                                dismiss();
                                resetReplyState();
                            }
                            //失败后恢复
                            btnSend.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 接收联系人选择结果
     *
     * @param contact
     */
    public void onEvent(ProfileContact contact) {
        // Acts only on contacts whose alias matches this class's name, which is the alias passed
        // to the selector.
        if (getClass().getName().endsWith(contact.getAlias())) {
            //拼接@内容需要@ ,删除输入的@字符
            int insertIndex = etInput.getSelectionStart() - 1;
            String tmpContent = etInput.getText().toString();
            if (insertIndex >= 0 && insertIndex < tmpContent.length()) {
                char itemChar = tmpContent.charAt(insertIndex);
                if (itemChar == '@') {
                    etInput.getText().delete(insertIndex, insertIndex + 1);
                }
            }

            AtMentionObject object = new AtMentionObject();
            object.setSymbol("@");
            object.setNickname(contact.getContact().getNickname());
            object.setUserId(contact.getContact().getUser_id());
            etInput.setObject(object);
            // The keyboard returns after the delay, and the emoji panel is hidden.
            mHandler.postDelayed(showKeyboardTask, 200);
            llEmojiRoot.setVisibility(View.GONE);
        }
    }

    /**
     * A draft event only brings the keyboard back and hides the emoji panel.
     */
    public void onEvent(DraftModel draftModel) {
        mHandler.postDelayed(showKeyboardTask, 200);
        llEmojiRoot.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        DebugLog.logWarning("replyView", "onStop");
        super.onStop();
    }

    @Override
    public void onPause() {
        DebugLog.logWarning("replyView", "onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The pending keyboard task is removed first so it cannot run on a destroyed fragment.
        mHandler.removeCallbacks(showKeyboardTask);
        super.onDestroy();
        hideKeyboard();
        DebugLog.logWarning("replyView", "onDestory");
        // The location client is also stopped in onDestroyView; nulling it there makes this check
        // skip a second stop.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DebugLog.logWarning("replyView", "onDismiss");
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DebugLog.logWarning("replyView", "onCancel");
        super.onCancel(dialog);
    }

    @Override
    public void onDetach() {
        DebugLog.logWarning("replyView", "onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        DebugLog.logWarning("replyView", "onDestoryView");
        super.onDestroyView();
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }

        // Balances the bus registration made in onCreateView.
        MyApplication.getBus().unregister(this);
    }

    private void resetReplyState() {
        // Clears the post and reply target after a successful send, so a later showReply with -1
        // answers the post.
        replyId = 0;
        paiId = 0;
        replyNickname = "";
    }
}
