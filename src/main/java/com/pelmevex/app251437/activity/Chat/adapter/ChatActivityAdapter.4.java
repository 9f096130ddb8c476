package com.pelmevex.app251437.activity.Chat.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.util.ChannelUtil;
import com.qianfan.qfim.core.ImRecallManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.ImageLoaderUtil;
import com.qianfanyun.base.util.RedPacketUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.ContextUtil;
import com.wangjing.utilslibrary.StringUtil;

import account.UserManager;
import click.NoDoubleClickListener;
import config.PhotoConfigManager;
import msgtype.MessageTypeUtil;
import store.MessageStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天页 - Adapter
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";

    public final LayoutInflater inflater;

    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> imageUrls = new ArrayList<>();

    public ChatItemListener chatItemListener;

    public int lastPosition2 = -1;

    public Map<String, ItemVoice_ReceivedViewHolder> voiceViewHolders = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> receivedVoiceHolders = new HashMap<>();

    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;

    public static final int ITEM_TYPE_16 = 16;

    public static final int ITEM_TYPE_18 = 18;
    public static final int ITEM_TYPE_19 = 19;
    public static final int ITEM_TYPE_20 = 20;
    public static final int ITEM_TYPE_21 = 21;

    public static final int ITEM_TYPE_35 = 35;

    public List<QfMessage> messages2 = new ArrayList<>();

    public final ClipboardManager clipboardManager;

    public static Context appContext;

    public final Drawable placeholderDrawable = ContextUtil.getResources().getDrawable(R.drawable.corner_3_c3c3c3);

    public final Activity activity;
    public final String avatarUrl2;
    public final String avatarUrl3;
    public final String avatarUrl;
    public final String myName;
    public final String chatId2;
    public String copyText = "";
    public String currentUid;
    public Custom2btnDialog confirmDialog;
    public final String chatId;

    public final Handler mainHandler;

    @Override
    public int getItemCount() {
        return messages2 != null ? messages2.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        QfMessage message = messages2.get(position);
        if (message == null) {
            return -1;
        }
        try {
            if (!StringUtil.isEmpty(message.getStringExt("meet_tips"))) {
                return 41;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MessageTypeUtil.isSpecialMessage(message)) {
            if (message.getDirect() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
        switch (message.getType()) {
            case -1:
                return 40;
            case 0:
                // 系统消息
                if (message.containsKey("sys_msg")) {
                    return 27;
                }
                break;
            case 1:
                break;
            case 2:
                if (message.getDirect() == 0) {
                    return 3;
                } else {
                    return 2;
                }
            case 3:
                if (message.getDirect() == 0) {
                    return 7;
                } else {
                    return 6;
                }
            case 4:
                if (message.getDirect() == 0) {
                    return 9;
                } else {
                    return 8;
                }
            case 5:
                if (message.getDirect() == 0) {
                    return 5;
                } else {
                    return 4;
                }
            default:
                if (message.getDirect() == 0) {
                    return 0;
                } else {
                    return 1;
                }
        }
        if (message.containsKey("red_packet")) {
            if (message.getDirect() == 0) {
                // 接收红包
                return 25;
            } else {
                // 发送红包
                return 26;
            }
        } else if (message.containsKey("card")) {
            // 名片
            if (message.getDirect() == 0) {
                return 23;
            } else {
                return 24;
            }
        } else if (message.containsKey("sayHi") && !TextUtils.isEmpty(message.getStringExt("sayHi"))) {
            if (message.getDirect() == 0) {
                // 收到的招呼
                return 20;
            } else {
                // 发出的招呼
                return 21;
            }
        } else if (message.containsKey("encounter") && message.getJsonObjectExt("encounter") != null && message.getJsonObjectExt("encounter").length() > 0) {
            if (message.getDirect() == 0) {
                return 18;
            } else {
                return 19;
            }
        } else if (message.containsKey("sys_msg")) {
            // 系统消息
            return 27;
        } else if (message.getChat_type() == 2 && TextUtils.isEmpty(message.getStringExt("from_uid"))) {
            // 群聊消息没有发送者uid
            return 22;
        } else if (message.containsKey("showType")) {
            // 扩展字段中有这种类型的，按着指定格式添加展示
            int showType = message.getIntExt("showType");
            if (showType == 100) {
                return 35;
            } else if (showType == 101) {
                return 37;
            } else if (showType == 200) {
                return 36;
            } else if (showType == 201) {
                return 38;
            } else if (showType == 300) {
                return 39;
            }
        }
        if (message.containsKey("classify_temp")) {
            return 34;
        } else if (message.containsKey("classify_info")) {
            // 分类信息
            if (message.getDirect() == 0) {
                return 33;
            } else {
                return 32;
            }
        } else if (message.containsKey("shareInfo")) {
            int shareType = message.getFastJsonObjectExt("shareInfo").getInteger("shareType");
            boolean isVideo = shareType == 5;
            if (isVideo) {
                if (message.getDirect() == 0) {
                    return 30;
                } else {
                    return 31;
                }
            } else {
                if (message.getDirect() == 0) {
                    // 其他内容分享
                    return 28;
                } else {
                    return 29;
                }
            }
        } else if (message.getChat_type() == 2 && message.getIntExt("group_notice") == 1) {
            // 群聊公告
            return 22;
        } else {
            if (message.getDirect() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    public final void bindReadStatus(TextView ackText, TextView deliveredText, QfMessage message) {
        if (PhotoConfigManager.getInstance().getReadReceiptSwitch() == 1 && message.getChat_type() == 1 && message.getSend_status() == 2) {
            if (message.getStatus() != 1) {
                if (deliveredText != null) {
                    deliveredText.setVisibility(View.INVISIBLE);
                }
                if (ackText != null) {
                    ackText.setVisibility(View.VISIBLE);
                }
            } else {
                if (ackText != null) {
                    ackText.setVisibility(View.INVISIBLE);
                }
                if (deliveredText != null) {
                    deliveredText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (ackText != null) {
                ackText.setVisibility(View.INVISIBLE);
            }
            if (deliveredText != null) {
                deliveredText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void bindSendStatus(int position, ProgressBar progressBar, ImageView redoView) {
        // 发送状态：2 发送成功，3 发送失败（可重发），其余为发送中
        QfMessage message = messages2.get(position);
        if (1 == message.getDirect()) {
            int send_status = message.getSend_status();
            if (send_status != 2) {
                if (send_status != 3) {
                    progressBar.setVisibility(View.VISIBLE);
                    redoView.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    redoView.setVisibility(View.VISIBLE);
                    redoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forwardMessageIndexUpdate(ChatActivityAdapter.this, message, position);
                        }
                    });
                }
            } else {
                progressBar.setVisibility(View.GONE);
                redoView.setVisibility(View.GONE);
            }
        }
    }

    public final void sendRefreshMessage() {
        mainHandler.sendEmptyMessage(2);
    }

    public final void onRedPacketClick(QfMessage message) {
        mainHandler.sendEmptyMessage(4);
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        try {
            JSONObject redPacket;
            if (message.containsKey("red_packet")) {
                redPacket = message.getJsonObjectExt("red_packet");
            } else {
                redPacket = null;
            }
            if (redPacket == null) {
                return;
            }
            int packetId = redPacket.has("red_packet_id") ? redPacket.getInt("red_packet_id") : 0;
            String packetMsg = redPacket.has("red_packet_msg") ? redPacket.getString("red_packet_msg") : "";
            int packetStatus = redPacket.has("red_packet_status") ? redPacket.getInt("red_packet_status") : 0;
            String failureMsg = redPacket.has("red_packet_failure_msg") ? redPacket.getString("red_packet_failure_msg") : "";
            ChatRedPacketEntity entity = new ChatRedPacketEntity();
            entity.setEmMessageId(message.getId());
            entity.setEid(chatId);
            if (message.getChat_type() == 1) {
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    entity.setUid(UserManager.getInstance().getUid());
                    entity.setUserName(UserManager.getInstance().getUserName());
                    entity.setUserAvatar(avatarUrl3);
                } else {
                    entity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    entity.setUserName(avatarUrl2);
                    entity.setUserAvatar(avatarUrl);
                }
            } else {
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (message.getDirect() == 1) {
                    entity.setUid(UserManager.getInstance().getUid());
                    entity.setUserName(UserManager.getInstance().getUserName());
                    entity.setUserAvatar(avatarUrl3);
                } else {
                    entity.setUid(Integer.parseInt(message.getStringExt("from_uid")));
                    entity.setUserName(message.getStringExt("from_nickname"));
                    entity.setUserAvatar(message.getStringExt("from_avatar"));
                }
            }
            entity.setPid(packetId);
            entity.setStatus(packetStatus);
            entity.setMsg(packetMsg);
            entity.setFailureMsg(failureMsg);
            RedPacketUtil.openRedPacket(entity);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public final void bindEncounterReceived(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedCmdPairViewHolder viewHolder = (ReceivedCmdPairViewHolder) holder;
            String nicekName = avatarUrl2;
            bindTime(viewHolder.timestampText, position);
            JSONObject jsonObject = message.getJsonObjectExt("encounter");
            String my_avatar = message.getStringExt("from_avatar");
            String age = "";
            String height = "";
            String redirectUrl = "";
            if (jsonObject != null) {
                age = jsonObject.getString("age");
                jsonObject.getString("distance");
                height = jsonObject.getString("height");
                if (jsonObject.has("from_nickname")) {
                    nicekName = jsonObject.getString("from_nickname");
                }
                if (jsonObject.has("from_avatar")) {
                    my_avatar = jsonObject.getString("from_avatar");
                }
                if (jsonObject.has("redirect_url")) {
                    redirectUrl = jsonObject.getString("redirect_url");
                }
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }

            }
            ImageLoaderUtil.instance.display(viewHolder.myHeaderImage, Uri.parse("" + avatarUrl3));
            ImageLoaderUtil.instance.display(viewHolder.heHeaderImage, Uri.parse("" + my_avatar));
            ImageLoaderUtil.instance.display(viewHolder.userHeadImage, Uri.parse("" + avatarUrl));
            viewHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + getUserId(ChatActivityAdapter.this));
                    getAppContext().startActivity(intent);
                }
            });
            String finalRedirectUrl = redirectUrl;
            viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtil.isEmpty(finalRedirectUrl)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getUserId(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            ChannelUtil.openUrl(getAppContext(), finalRedirectUrl, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            if ("0岁".equals(age) || StringUtil.isEmpty(age)) {
                viewHolder.ageText.setVisibility(View.GONE);
                viewHolder.dividerLine.setVisibility(View.GONE);
            } else {
                viewHolder.ageText.setVisibility(View.VISIBLE);
                viewHolder.dividerLine.setVisibility(View.VISIBLE);
                viewHolder.ageText.setText(age);
            }
            Spanned spanned = Html.fromHtml("你和 <b>" + "<font>" + nicekName + "</font>" + "</b> 互相喜欢了对方");
            viewHolder.pairDescText.setText(spanned);
            viewHolder.heightText.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void bindEncounterSent(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentCmdPairViewHolder viewHolder = (SentCmdPairViewHolder) holder;
            bindTime(viewHolder.timestampText, position);
            bindTimeAndName(viewHolder.ackText, viewHolder.deliveredText, message);
            bindSendProgress(position, viewHolder.sendingProgress, viewHolder.statusImage);
            JSONObject jsonObject = message.getJsonObjectExt("encounter");
            String age = "";
            String height = "";
            String redirectUrl = "";
            if (jsonObject != null) {
                age = jsonObject.getString("age");
                jsonObject.getString("distance");
                height = jsonObject.getString("height");
                if (jsonObject.has("redirect_url")) {
                    redirectUrl = jsonObject.getString("redirect_url");
                }
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }
            }
            String my_avatar = message.getStringExt("to_avatar");
            ImageLoaderUtil.instance.display(viewHolder.userHeadImage, Uri.parse("" + avatarUrl3));
            ImageLoaderUtil.instance.display(viewHolder.myHeaderImage, Uri.parse("" + avatarUrl3));
            ImageLoaderUtil.instance.display(viewHolder.heHeaderImage, Uri.parse("" + my_avatar));
            viewHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                    getAppContext().startActivity(intent);
                }
            });
            String finalRedirectUrl = redirectUrl;
            viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtil.isEmpty(finalRedirectUrl)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getUserId(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            ChannelUtil.openUrl(getAppContext(), finalRedirectUrl, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if ("0岁".equals(age) || StringUtil.isEmpty(age)) {
                viewHolder.ageText.setVisibility(View.GONE);
                viewHolder.dividerLine.setVisibility(View.GONE);
            } else {
                viewHolder.ageText.setVisibility(View.VISIBLE);
                viewHolder.dividerLine.setVisibility(View.VISIBLE);
                viewHolder.ageText.setText(age);
            }
            Spanned spanned = Html.fromHtml("你和 <b>" + "<font>" + avatarUrl2 + "</font>" + "</b> 互相喜欢了对方");
            viewHolder.pairDescText.setText(spanned);

            viewHolder.heightText.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 长按消息弹出的操作菜单
    public final void showMessageMenu(int position, View v, int type, String uuid, boolean isCopy) {
        releaseFreeCopyItems();
        QfMessage message = messages2.get(position);
        View inflate = LayoutInflater.from(appContext).inflate(R.layout.chat_popwindow_choose, null);
        TextView copyView = (TextView) inflate.findViewById(R.id.tv_copy);
        TextView deleteView = (TextView) inflate.findViewById(R.id.tv_delete);

        TextView addSmileView = (TextView) inflate.findViewById(R.id.tv_add_smile);
        View addSmileDivier = inflate.findViewById(R.id.add_smile_divier);
        View divider = inflate.findViewById(R.id.divier);
        PopupWindow window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);

        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        switch (type) {
            case 1:
                // 复制
                copyView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getClipboardManager(ChatActivityAdapter.this) != null) {
                            try {
                                if (message != null) {
                                    getClipboardManager(ChatActivityAdapter.this).setPrimaryClip(ClipData.newPlainText(null, "" + message.getContent()));
                                    Toast.makeText(copyView.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        window.dismiss();
                    }
                });
                break;
            case 2:

                copyView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                copyView.setText("取消");
                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                break;
            case 3:
                if (isCopy) {
                    addSmileView.setVisibility(View.VISIBLE);
                    addSmileDivier.setVisibility(View.VISIBLE);
                    addSmileView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            forwardIdAction(ChatActivityAdapter.this, uuid);
                            window.dismiss();
                        }
                    });
                    copyView.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    copyView.setText("保存");
                    copyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forwardIdUpdate(ChatActivityAdapter.this, uuid);
                            window.dismiss();
                        }
                    });
                } else {
                    addSmileView.setVisibility(View.GONE);
                    addSmileDivier.setVisibility(View.GONE);
                    copyView.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    copyView.setText("保存");
                    copyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forwardIdUpdate(ChatActivityAdapter.this, uuid);
                            window.dismiss();
                        }
                    });
                }
                break;
            case 4:
                copyView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                copyView.setText("保存");
                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        String mContent = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                        String name_time = "qf_im_video_" + System.currentTimeMillis();
                        forwardStringAction(ChatActivityAdapter.this, mContent, name_time, position);
                    }
                });
                break;
            case 5:
                copyView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            case 6:
                copyView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            default:
                copyView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                copyView.setText("取消");
                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                break;
        }
        View bottomDivider = inflate.findViewById(R.id.divier_recall);
        TextView recallView = (TextView) inflate.findViewById(R.id.tv_recall);
        if (message.getDirect() == 1) {
            bottomDivider.setVisibility(View.VISIBLE);
            recallView.setVisibility(View.VISIBLE);
            recallView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                        ImRecallManager.INSTANCE.recallChatMessage(message);
                    } else {
                        ImRecallManager.INSTANCE.recallGroupMessage(message);
                    }
                    window.dismiss();
                }
            });
        } else {
            bottomDivider.setVisibility(View.GONE);
            recallView.setVisibility(View.GONE);
        }

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (message != null) {
                        getConversation(ChatActivityAdapter.this).getMessageList().remove(position);
                        MessageStore.INSTANCE.delete(message);
                    }
                    uiHandler.sendEmptyMessage(0);
                    Message refreshMessage3 = uiHandler.obtainMessage(2);
                    refreshMessage3.arg1 = ChatActivityAdapter.this.getItemCount() - 1;
                    uiHandler.sendMessage(refreshMessage3);
                    window.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        window.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - window.getHeight());
    }

    public Context getContext() {
        return appContext;
    }
}
