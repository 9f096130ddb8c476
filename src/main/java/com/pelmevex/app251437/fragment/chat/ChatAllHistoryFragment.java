/*
 * Lists the signed-in user's chat conversations from the Hyphenate chat client, newest first, and
 * makes sure a set of notice conversations exists locally. These cover admin, comment, like,
 * wallet, friend and @ notices, plus an optional daily topic. initData builds the list and
 * registers a connection listener, whose callbacks post messages 0 or 1 to uiHandler. A reconnect
 * sends 1000, whose scan posts 1001; that step creates the missing notice conversations and
 * dismisses the loading view. The shared conversations list is refilled on resume, unhide,
 * pull-to-refresh and reconnect, and the adapter holds that same list object.
 */
package com.pelmevex.app251437.fragment.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.fragment.chat.conversation.ConversationAdapter;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.contact.ContactStatus;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ChatAllHistoryFragment extends BaseFragment {
    /**
     * 会话列表
     */
    protected List<EMConversation> conversations = new ArrayList<>();

    /**
     * Created without a looper argument, so it handles messages on the thread that constructs the
     * fragment. Connection callbacks and the notice scan route their UI work through it.
     */
    protected Handler uiHandler;
    /**
     * 是否在后台 true 在后台  false 在前台
     */
    protected boolean hidden;

    /**
     * Set when the connection drops with one of the session-ending codes in connectionListener.
     * While it is true, onHiddenChanged skips reloading and onSaveInstanceState stores isConflict.
     */
    protected boolean conflicted;

    /**
     * 是否已和服务器连接 ture 连接  false 未连接
     */
    private boolean connected = false;

    private static Spannable placeholderText = null;
    private ConversationAdapter conversationAdapter;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_error_item)
    LinearLayout errorItemContainer;
    @BindView(R.id.tv_connect_errormsg)
    TextView tv_connect_errormsg;
    @BindView(R.id.fragment_Chat)
    RelativeLayout fragment_Chat;

    /**
     * One flag per notice kind, telling whether a matching conversation was found.
     * checkNoticeConversations sets them and ensureNoticeConversations reads them to decide what
     * to create.
     */
    private boolean hasAdminNotice;
    private boolean hasCommentNotice;
    private boolean hasLikeNotice;
    private boolean hasWalletNotice;
    private boolean hasTopicNotice;
    private boolean hasFriendNotice;
    private boolean hasAtNotice;

    /**
     * Stays true until the first notice step finishes or the user turns out to be logged out.
     * onResume only schedules a new check once it is false.
     */
    private boolean initialLoadPending = true;

    private LinearLayoutManager layoutManager;
    /**
     * Created on first use by sendAdminWelcome and reused after that.
     */
    private ApiRequest<String> hxAdminSender;


    public ChatAllHistoryFragment() {

        hasAdminNotice = false;
        hasCommentNotice = false;
        hasLikeNotice = false;
        hasWalletNotice = false;
        hasTopicNotice = false;

        initialLoadPending = true;

        // 1000: check which notice conversations exist, 1001: create the missing ones
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 1000: {
                        checkNoticeConversations();
                        break;
                    }


                    case 1001: {

                        ensureNoticeConversations();

                        // Ends the loading shown by initData, onResume or handleReconnected, and
                        // runs only after the notices are in place.
                        loadingView.dismissLoadingView();


                        break;
                    }

                    case 1234: {
                        sendAdminWelcome();
                        break;
                    }


                    // Messages 0 and 1 come from connectionListener: 0 after a disconnect that
                    // does not end the session, 1 after connecting.
                    case 0: {


                        handleDisconnected();
                        break;
                    }
                    case 1: {

                        handleReconnected();
                        break;
                    }
                    default: {
                        break;
                    }

                }

            }
        };
    }

    private void checkNoticeConversations() {
        DebugLog.logWarning("sendSomeMusrMessage", "执行了sendSomeMusrMessage");
        // Posting queues the scan behind messages already waiting on uiHandler. The scan ends by
        // queuing 1001, so notice creation always follows it.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Flags only turn true inside this loop, so a flag found true by an earlier scan
                // stays true while the list is non-empty.
                if (conversations.size() > 0) {
                    DebugLog.logWarning("sendSomeMusrMessage", "conversationList.size()>0");
                    for (int i = 0; i < conversations.size(); i++) {
                        // Matches on the sender of each conversation's last message. "" + turns a
                        // null name into "null".
                        String userName = "" + conversations.get(i).getLastMessage().getUserName();
                        DebugLog.logWarning("sendSomeMusrMessage", userName);


                        // The admin notice is matched against the hxadmin_uid resource; the other
                        // notices are matched against fixed sender names.
                        if (userName.equals(ScreenUtil.getString(R.string.hxadmin_uid))) {
                            hasAdminNotice = true;
                        }

                        if (userName.equals("comment")) {
                            hasCommentNotice = true;
                        }

                        if (userName.equals("like")) {
                            hasLikeNotice = true;
                        }
                        if (userName.equals("qianfan_wallet_notice")) {
                            hasWalletNotice = true;
                        }

                        if (userName.equals("qianfan_daily_topic")) {
                            hasTopicNotice = true;
                        }

                        if (userName.equals("qianfan_make_friend")) {
                            hasFriendNotice = true;
                        }

                        if (userName.equals("qianfan_at")) {
                            hasAtNotice = true;
                        }

                    }
                } else {
                    // With no conversations, the flags are cleared so that the following 1001 step
                    // recreates those notices.
                    DebugLog.logWarning("sendSomeMusrMessage", "conversationList.size()==0");
                    hasAdminNotice = false;
                    hasCommentNotice = false;
                    hasLikeNotice = false;
                    hasWalletNotice = false;
                    hasTopicNotice = false;
                    hasAtNotice = false;
                }

                uiHandler.sendEmptyMessage(1001);
            }
        });

    }


    /*************************************************************************************************************
     *                      ensure Service Notices
     ************************************************************************************************************/

    private void ensureNoticeConversations() {

        // Failures are caught here so that initialLoadPending is still cleared below.
        try {
            DebugLog.logWarning("sendEmptyHXMessage", "执行了sendEmptyHXMessage");
            if (UserManager.getInstance().isLoggedIn()) {


                // The scan only sees who sent each last message. So hasAdminConversation checks
                // the admin conversation's stored messages before a welcome is sent, and the flag
                // is then set either way so this branch runs once.
                if (!hasAdminNotice) {

                    if (!hasAdminConversation()) {
                        DebugLog.logWarning("sendEmptyHXMessage", "hasKeFu");
                        sendAdminWelcome();
                    }
                    hasAdminNotice = true;
                }


                if (!hasFriendNotice) {
                    DebugLog.logWarning("sendEmptyHXMessage", "hasFriend");
                    // Each missing notice is saved as a locally created received message from the
                    // notice's sender name, which makes its conversation appear in the list.
                    EMClient.getInstance().chatManager().saveMessage(createNoticeMessage("qianfan_make_friend", "交友通知", "http://image.media-cdn.example/gold_pocket.png", "点击查看你的交友通知哦", false));
                }

                if (!hasCommentNotice) {
                    DebugLog.logWarning("sendEmptyHXMessage", "hasReply");
                    EMClient.getInstance().chatManager().saveMessage(createNoticeMessage("comment", "评论通知", "http://pic.media-cdn.example/attachment/upload/small/46/1685246.jpg", "点击查看别人给你的评论哦", false));
                }
                if (!hasLikeNotice) {
                    DebugLog.logWarning("sendEmptyHXMessage", "hasLike");
                    EMClient.getInstance().chatManager().saveMessage(createNoticeMessage("like", "点赞通知", "http://pic.media-cdn.example/attachment/upload/small/46/1685246.jpg", "点击查看别人给你的赞哦", false));
                }
                if (!hasWalletNotice) {
                    DebugLog.logWarning("sendEmptyHXMessage", "hasGold");
                    EMClient.getInstance().chatManager().saveMessage(createNoticeMessage("qianfan_wallet_notice", "钱包通知", "http://image.media-cdn.example/gold_pocket.png", "点击查看记录", false));
                }

                // The daily topic notice follows the hide_message_list_today_hot flag. When the
                // flag is off, the notice is created if missing; when it is on, an existing one is
                // deleted.
                if (!ScreenUtil.getBoolean(R.bool.hide_message_list_today_hot)) {
                    if (!hasTopicNotice) {
                        DebugLog.logWarning("sendEmptyHXMessage", "hasTodayHot");
                        EMClient.getInstance().chatManager().saveMessage(createNoticeMessage("qianfan_daily_topic", ScreenUtil.getString(R.string.today_hot_name), "http://image.media-cdn.example/gold_pocket.png", "点击查看最新热点", false));
                    }
                } else {
                    if (hasTopicNotice) {
                        EMClient.getInstance().chatManager().deleteConversation("qianfan_daily_topic", false);
                    }
                }

                if (!hasAtNotice) {
                    DebugLog.logWarning("sendEmptyHXMessage", "hasAtme");
                    EMClient.getInstance().chatManager().saveMessage(createNoticeMessage("qianfan_at", "@人通知", "http://image.media-cdn.example/gold_pocket.png", "点击查看@你的通知", false));
                }

            } else {
                DebugLog.logWarning("sendEmptyHXMessage", "未登录");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared on every path, including logged-out users and caught exceptions, so that
        // onResume can schedule later checks.
        initialLoadPending = false;

    }

    /**
     * Builds a received text message that displays as a notice row. The sender is the notice name,
     * the display name and avatars go in attributes, and the receiver is the current user's uid.
     * Returns null if building fails.
     */
    private EMMessage createNoticeMessage(String user, String nickName, String fHeadImg, String content, boolean unread) {
        EMMessage message = null;

        try {
            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            EMMessageBody emMessageBody;
            if (StringUtils.isEmpty(content)) {
                // Empty content becomes a single space, so the text body is never empty.
                emMessageBody = new EMTextMessageBody(" ");

            } else {
                emMessageBody = new EMTextMessageBody("" + content);
            }
            message.addBody(emMessageBody);
            message.setFrom(user);
            // Every caller here passes false, so new notices are saved as already read.
            message.setUnread(unread);
            message.setAttribute("from", "" + nickName);
            message.setAttribute("fheadimg", "" + fHeadImg);
            message.setAttribute("theadimg", "" + UserManager.getInstance().getFaceUrl());
            message.setAttribute("to", "" + UserManager.getInstance().getUsername2());
            message.setAttribute("followed", 1);
            message.setTo(UserManager.getInstance().getUid2() + "");
            // The current time makes the notice sort as the newest conversation in
            // loadConversations.
            message.setMsgTime(System.currentTimeMillis());

        } catch (Exception e) {
            e.printStackTrace();
            message = null;
        }


        return message;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_history;
    }

    @Override
    public void initData() {
        // The loading view shown here is dismissed by the 1001 step or by handleDisconnected.
        loadingView.showLoading(false);
        initContentView();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only when conflicted, so it is absent otherwise.
        if (conflicted) {
            outState.putBoolean("isConflict", true);
        }
    }


    private void initContentView() {

        try {

            swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner stays for one second, then the list is reloaded and the spinner
                    // is stopped.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshConversations();
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }, 1000);

                }
            });


            // Registers with the app bus for onEventMainThread and onEvent; onDestroy unregisters.
            MyApplication.getBus().register(this);

            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());


            // Logged-out users get a hidden list and no notice check, so initialLoadPending is
            // cleared here instead of in ensureNoticeConversations.
            if (UserManager.getInstance().isLoggedIn()) {

                conversations.addAll(loadConversations());
                swiperefreshlayout.setVisibility(View.VISIBLE);
            } else {
                swiperefreshlayout.setVisibility(View.GONE);
                initialLoadPending = false;
            }
            // The adapter gets the same list object that refreshConversations clears and refills.
            conversationAdapter = new ConversationAdapter(context, conversations);
            recyclerView.setAdapter(conversationAdapter);

            // 注册连接监听
            EMClient.getInstance().addConnectionListener(connectionListener);
        } catch (Exception e) {
            e.printStackTrace();
        }



    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // A conflicted session keeps its current list when the fragment is shown again.
        if (!hidden && !conflicted) {
            refreshConversations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        DebugLog.logWarning(getClass().getSimpleName(), "onResume");

        if (!hidden && connected) {
            refreshConversations();

            // After the first check, a list of at most two rows triggers another notice scan one
            // second later. Loading is shown until the 1001 step dismisses it.
            if (!initialLoadPending) {
                DebugLog.logWarning("sendEmptyHXMessage", "onResume");
                if (conversationAdapter.getItemCount() <= 2) {
                    loadingView.showLoading(false);
                    uiHandler.sendEmptyMessageDelayed(1000, 1000);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initContentView.
        MyApplication.getBus().unregister(this);
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }


    /**
     * 判断客服消息是否存在
     */

    public boolean hasAdminConversation() {


        // An admin uid of 0 falls back to the hxadmin_uid resource. For example, 0 uses that
        // resource, while 123 gives the key "123".
        int adminUid = ConfigManager.getInstance().getAdminUid();

        String contactKey = "";
        if (adminUid==0){
            contactKey = "" + ScreenUtil.getString(R.string.hxadmin_uid);
        }else {
            contactKey = "" + adminUid;
        }


        EMConversation keconversation;
        // The final true asks the client to create the conversation when it is absent, so the
        // result is used without a null check.
        keconversation = EMClient.getInstance().chatManager().getConversation(contactKey, EMConversation.EMConversationType.Chat, true);

        int historyCount = 0;
        List<EMMessage> historyMessages = keconversation.getAllMessages();
        if (historyMessages != null) {
            historyCount = historyMessages.size();
        }
        // Messages already in memory prove the conversation exists. Otherwise up to 10 -
        // historyCount messages are loaded from the database (msgId stays null when none are in
        // memory), and the stored total decides. For example, 0 in memory and 3 stored gives true.
        if (historyCount > 0) {
            return true;
        } else {
            if (historyCount < keconversation.getAllMsgCount() && historyCount < 10) {
                String msgId = null;
                if (historyMessages != null && historyMessages.size() > 0) {
                    msgId = historyMessages.get(0).getMsgId();
                }
                keconversation.loadMoreMsgFromDB(msgId, 10 - historyCount);
            }
            return keconversation.getAllMsgCount() > 0;
        }

    }

    /************************************************************************************
     * 刷新页面
     ***********************************************************************************/

    /**
     * 获取会话列表
     */
    protected List<EMConversation> loadConversations() {

        // 获取所有会话
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // 过滤掉messages size为0的conversation
        /**
         * 如果在排序过程中有新消息收到，lastMsgTime会发生变化 影响排序过程，Collection.sort会产生异常
         * 保证Conversation在Sort过程中最后一条消息的时间不变 避免并发问题
         */
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the map's lock while iterating. Each pair fixes the last-message time used as the
        // sort key, and conversations with no loaded messages are left out.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }

        // If sorting fails, the exception is logged and the list keeps whatever order the sort
        // left.
        try {
            sortByTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }


        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortByTime(List<Pair<Long, EMConversation>> list) {
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByTime((Pair<Long, EMConversation>) lhs, (Pair<Long, EMConversation>) rhs);
            }

            public int compareByTime(Pair<Long, EMConversation> lhs, Pair<Long, EMConversation> rhs) {
                // Sorts newest first. For times 5 and 9, compare(5, 9) returns 1, so the
                // conversation at 9 comes first; equal times keep their order because
                // Collections.sort is stable.
                if (lhs.first.longValue() == rhs.first.longValue()) {
                    return 0;
                } else if (rhs.first > lhs.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });

    }

    /**
     * Updates connected and conflicted and hands UI work to uiHandler as message 0 or 1.
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {

            connected = false;
            // error codes that end the session instead of showing the reconnect bar
            if (error == 207 || error == 206 || error == 305 || error == 216 || error == 217) {
                // The session-ending codes only set conflicted; the error bar is not shown for
                // them.
                conflicted = true;
                DebugLog.logWarning("onDisconnected", "error == EMError.USER_REMOVED || error == EMError.CONNECTION_CONFLICT");
            } else {
                uiHandler.sendEmptyMessage(0);
                DebugLog.logWarning("sendEmptyHXMessage", "onDisconnected");
            }

        }

        @Override
        public void onConnected() {
            // connected gates the reload and notice check in onResume.
            connected = true;
            uiHandler.sendEmptyMessage(1);
            DebugLog.logWarning("sendEmptyHXMessage", "onConnected");
        }
    };


    protected void handleDisconnected() {
        try {
            DebugLog.logWarning("onConnectionDisconnected", "执行了onConnectionDisconnected");

            if (UserManager.getInstance().isLoggedIn()) {
                // For logged-in users, the error bar shows one of two texts, chosen by the result
                // of this call.
                if (com.hyphenate.util.i.a(getActivity())) {
                    tv_connect_errormsg.setText("连接不到聊天服务器,正在重连...请稍候");
                } else {
                    tv_connect_errormsg.setText("世界上最遥远的距离就是没网，检查设置...");
                }
                errorItemContainer.setVisibility(View.VISIBLE);
            } else {
                // For logged-out users, the list is hidden instead of showing the error bar.
                if (swiperefreshlayout != null) {
                    swiperefreshlayout.setVisibility(View.GONE);
                }
            }

            loadingView.dismissLoadingView();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void handleReconnected() {
        try {
            // The loading shown here is dismissed by the 1001 step that message 1000 leads to.
            loadingView.showLoading(false);
            errorItemContainer.setVisibility(View.GONE);
            swiperefreshlayout.setVisibility(View.VISIBLE);
            refreshConversations();
            uiHandler.sendEmptyMessage(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void refreshConversations() {

        try {
            // Only runs for logged-in users; otherwise the current list is left unchanged.
            if (UserManager.getInstance().isLoggedIn()) {
                //刷新页面
                DebugLog.logWarning("ChatAllHistoryFragment", "执行了refresh");

                conversations.clear();
                conversations.addAll(loadConversations());
                // The adapter is null until initContentView has built it.
                if (conversationAdapter != null) {

                    conversationAdapter.setConversations(conversations);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 第一次登陆消息
     */
    private void sendAdminWelcome() {

        // Skipped when the current user is the admin.
        if (UserManager.getInstance().getUid2() != ConfigManager.getInstance().getAdminUid()) {
            if (hxAdminSender == null) {
                hxAdminSender = new ApiRequest<>();
            }
            String adminMessage = ScreenUtil.getString(R.string.hxadmin_message);
            // Replaces the placeholder phrase in the welcome template with the app name.
            adminMessage = adminMessage.replace("示例社区", getResources().getString(R.string.app_name));


            // Sends the message as the admin, using uid, name and image from resources, to the
            // current user. The callback only passes the result on to ApiCallback.
            hxAdminSender.sendMessage("" + ScreenUtil.getString(R.string.hxadmin_uid), "" + ScreenUtil.getString(R.string.hxadmin_name), "" + ScreenUtil.getString(R.string.hxadmin_image), "" + UserManager.getInstance().getUid2(), "" + UserManager.getInstance().getFaceUrl(), "" + UserManager.getInstance().getUsername2(), adminMessage, new ApiCallback<String>() {
                @Override
                public void onSuccess(String object) {
                    handleSuccess((String) object);
                }

                public void handleSuccess(String data) {
                    super.onSuccess(data);

                }
            });
        }


    }


    /**
     * Empties the list and the adapter. The list stays empty until a later refreshConversations,
     * which loads nothing while logged out.
     */
    public void onEventMainThread(CouponModel loginOutEvent) {
        DebugLog.logWarning("onEventMainThread", "收到了LoginOutEvent");
        String avatarUri = "res://" + getActivity().getPackageName() + "/2131493231";

        conversations.clear();
        conversationAdapter.setConversations(conversations);


    }


    public void onEvent(final ContactStatus contactStatus) {
        // Only an online status with level 0 shows the review-pending dialog, which its confirm
        // button closes.
        if (contactStatus.isOnline() && contactStatus.getLevel() == 0) {

            final ConfirmDialog2 dialog = new ConfirmDialog2(context);
            dialog.showInfo("你创建的群已提交后台审核，请耐心等待", "确定");
            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void onStop() {
        super.onStop();
        DebugLog.logWarning("onStop", "onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.logWarning("onPause", "onPause");
    }


    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            // Jumping to row 20 first keeps the smooth scroll to the top short. For example, from
            // row 300 only 20 rows are animated.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            // A refresh already in progress is left alone. Otherwise the spinner shows for one
            // second before reloading, as in pull-to-refresh.
            if (swiperefreshlayout != null && !swiperefreshlayout.isRefreshing()) {

                swiperefreshlayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshConversations();
                        swiperefreshlayout.setRefreshing(false);
                    }
                }, 1000);
            }
        }


    }
}
