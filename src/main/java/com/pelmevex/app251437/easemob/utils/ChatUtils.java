/*
 * Builds, addresses and sends chat messages through the EMClient chat manager, and reads back
 * summaries and flags from received ones. Each send method creates a message of one type, then
 * passes it to fillMessageAttributes, which stamps the sender details from UserManager and either
 * peer or group details. It then hands the message to sendMessage2, the single place where
 * messages reach the SDK. Text-based sends go through createTextMessage, which also attaches an
 * at-mention list. Other helpers turn a message into preview text, derive a user's index initial,
 * check a version-limit attribute, and wrap network, storage, login and blacklist queries.
 */
package com.pelmevex.app251437.easemob.utils;

import com.hyphenate.chat.EMConversation;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.easemob.helper.ChatMentionManager;
import com.pelmevex.app251437.easemob.domain.EaseUser;
import com.pelmevex.app251437.entity.pai.PaiChatEntity;
import com.pelmevex.app251437.photoview.PhotoImageView.GifDetector;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.UserManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.g;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUtils {

	/**
	 * Returns true only when the context is non-null, there is an active network, and that network
	 * reports itself available; a null context or no active network gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable();
			}
		}

		return false;
	}

	public static boolean isSdcardMounted() {
		// Only the exact MEDIA_MOUNTED state counts, so storage mounted read-only reports false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Produces one-line preview text for a message. A received location message returns early with
	 * the sender's id formatted in. Every other handled type falls through to the single return,
	 * and unknown types give an empty string.
	 */
	public static String getMessageDigest(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
            case LOCATION: // 位置消息
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    digest = getString3(context, R.string.location_recv);
                    // The location_recv string must hold a format slot, which is filled with the
                    // raw sender id from getFrom.
                    digest = String.format(digest, message.getFrom());
                    return digest;
                } else {
                    digest = getString3(context, R.string.location_prefix);
                }
                break;
            case IMAGE: // 图片消息
                digest = getString3(context, R.string.picture);
                break;
            case VOICE:// 语音消息
                digest = getString3(context, R.string.voice);
                break;
            case VIDEO: // 视频消息
                digest = getString3(context, R.string.video);
                break;
            case TXT: // 文本消息
                // Text flagged is_voice_call gets the voice_call label in front. Plain text is
                // shown as is, except that messages from qianfan_daily_topic are prefixed with
                // their "from" attribute (falling back to today_hot_name) and a colon.
                if (!message.getBooleanAttribute("is_voice_call", false)) {
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    String from = message.getFrom();
                    // getFrom must be non-null here, since equals is called on it.
                    if(from.equals("qianfan_daily_topic")) {
                        digest = message.getStringAttribute("from", ScreenUtil.getString(R.string.today_hot_name)) + ":";
                        digest += txtBody.getMessage();
                    } else {
                        digest = "";
                        digest += txtBody.getMessage();
                    }
                } else {
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    digest = getString3(context, R.string.voice_call) + txtBody.getMessage();
                }

                break;
            case FILE: // 普通文件消息
                digest = getString3(context, R.string.file);
                break;
            // Unhandled types are logged and return "" rather than a label, so callers get an
            // empty preview.
            default:
                com.hyphenate.util.d.b("CommonUtils", "error, unknow type");
                return "";
        }

        return digest;
    }

	/**
	 * Context must be non-null, and resId must exist, or Resources throws NotFoundException.
	 */
	static String getString3(Context context, int resId) {
		return context.getResources().getString(resId);
	}
	
	/**
	 * set user's initial
	 */
	public static void setUserInitial(EaseUser user) {
	    String initial = "";
	    final class InitialResolver {
            /**
             * Empty text or text starting with a digit gives "". Otherwise the first character is
             * passed to g.a().a(...), and the first letter of the first result's c field is
             * upper-cased. It is kept only if it falls in A–Z, so "abc" yields "A" while "_x"
             * yields "".
             */
            String resolveInitial(String text) {
                String initial = "";
                if (TextUtils.isEmpty(text)) {
                    initial = "";
                } else if (Character.isDigit(text.toLowerCase().charAt(0))) {
                    initial = "";
                } else {
                    ArrayList<g.a> pinyinList = g.a().a(text.substring(0, 1));
                    if (pinyinList != null && pinyinList.size() > 0
                        && pinyinList.get(0).c.length() > 0) {
                        initial = pinyinList.get(0).c.substring(0, 1).toUpperCase();
                        final char c = initial.charAt(0);
                        if (c < 'A' || c > 'Z') {
                            initial = "";
                        }
                    }
                }
                return initial;
            }
        }
	    // The nick takes priority. The username is used only when the nick is empty, and if both
	    // are empty the initial stays "".
	    if (!TextUtils.isEmpty(user.getNick())) {
            initial = new InitialResolver().resolveInitial(user.getNick());
        } else if ("#".equals("#") && !TextUtils.isEmpty(user.getUsername())) {
            initial = new InitialResolver().resolveInitial(user.getUsername());
        }
	    // setInitial is always called, so any earlier initial is overwritten, possibly with "".
	    user.setInitial(initial);
    }

	public static boolean isIgnoreNotification(EMMessage message) {
		// Absent attribute reads as false; fillMessageAttributes writes this same key from its
		// isIgnore argument.
		return message.getBooleanAttribute("em_ignore_notification", false);
	}


	public static void sendTextMessage(String text,
									   EMMessage.ChatType chatType,
									   String toChatUsername,
									   String chatName,
									   String headImage,
									   int followed,
									   int meFollowed,
									   boolean isIgnore) {
		// Empty text is dropped without sending; text must be non-null or length() throws.
		if (text.length() > 0) {
			EMMessage message = createTextMessage(text, chatType, toChatUsername, chatName, headImage, followed, meFollowed, isIgnore);
			sendMessage2(message);
		}
	}

	/**
	 * Sends to the entity's uid as a one-to-one chat with follow flags 0 and notification-ignore
	 * set to true. The sayHi attribute is always attached, but its profile fields are filled only
	 * when the entity has an image; otherwise it is an empty JSON object.
	 */
	public static void sendSayHiMessage(PaiChatEntity.PaiChatData entity) {
		if(entity != null && entity.getMessage() != null && entity.getMessage().length() > 0) {
			EMMessage message = createTextMessage(entity.getMessage(),
					EMMessage.ChatType.Chat,
					"" + entity.getUid(),
					entity.getU_name(),
					entity.getU_icon(),
					0,
					0,
					true);
			JSONObject josnObj = new JSONObject();
			if (!TextUtils.isEmpty(entity.getImage())) {
				try {
					josnObj.put("age", entity.getAge());
					josnObj.put("distance", entity.getDistance());
					josnObj.put("height", entity.getHeight());
					josnObj.put("image", entity.getImage());
					josnObj.put("msg", entity.getMessage());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			message.setAttribute("sayHi", josnObj);
			sendMessage2(message);
		}
	}

    public static void sendEncounterMessage(String text,
                                       EMMessage.ChatType chatType,
                                       String toChatUsername,
                                       String chatName,
                                       String headImage,
                                       int followed,
                                       int meFollowed,
                                       boolean isIgnore, int sex, String age, String distance, String height) {
        // Unlike sendTextMessage, empty text is not filtered here. The encounter attribute is
        // always set, but it carries age, distance and height only when sex is 1, and is an empty
        // object otherwise.
        EMMessage message = createTextMessage(text, chatType, toChatUsername, chatName, headImage, followed, meFollowed, isIgnore);
        JSONObject josnObj = new JSONObject();
        if (sex == 1) {
            try {
                josnObj.put("age", age);
                josnObj.put("distance", distance);
                josnObj.put("height", height);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        message.setAttribute("encounter", josnObj);
        sendMessage2(message);
    }

	public static void sendVoiceMessage(EMMessage.ChatType chatType,
										String toChatUsername,
										String chatName,
										String headImage,
										int followed,
										int meFollowed,
										boolean isIgnore,
										String strLen,
										String filePath) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		message = fillMessageAttributes(message, chatType, toChatUsername, chatName, headImage, followed, meFollowed, isIgnore);
		// strLen must parse as an int; a non-numeric value throws NumberFormatException before
		// anything is sent.
		int len = Integer.parseInt(strLen);
		EMVoiceMessageBody body = new EMVoiceMessageBody(new File(filePath), len);
		message.addBody(body);
		sendMessage2(message);
	}

    public static void sendImageMessage(EMMessage.ChatType chatType,
                                        String toChatUsername,
                                        String chatName,
                                        String headImage,
                                        int followed,
                                        int meFollowed,
                                        boolean isIgnore,
                                        String filePath) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message = fillMessageAttributes(message, chatType, toChatUsername, chatName, headImage, followed, meFollowed, isIgnore);
        EMImageMessageBody body = new EMImageMessageBody(new File(filePath));
        // Only files GifDetector recognises as GIF get the original-image flag; every other image
        // has it explicitly cleared.
        if (GifDetector.isGifFile(filePath)) {
            body.setSendOriginalImage(true);
        } else {
            body.setSendOriginalImage(false);
        }
        message.addBody(body);
        sendMessage2(message);
    }

	public static void sendVideoMessage(EMMessage.ChatType chatType,
										String toChatUsername,
										String chatName,
										String headImage,
										int followed,
										int meFollowed,
										boolean isIgnore,
										String localPath,
										String thumbPath,
										int len) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
		message = fillMessageAttributes(message, chatType, toChatUsername, chatName, headImage, followed, meFollowed, isIgnore);
		File file = new File(localPath);
		// The size passed is the file's length on disk; File.length gives 0 for a missing file.
		EMVideoMessageBody body = new EMVideoMessageBody(localPath, thumbPath, len, file.length());
		message.addBody(body);
		sendMessage2(message);
	}

	public static void sendLocationMessage(EMMessage.ChatType chatType,
										   String toChatUsername,
										   String chatName,
										   String headImage,
										   int followed,
										   int meFollowed,
										   boolean isIgnore,
										   double latitude,
										   double longitude,
										   String address) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
		message = fillMessageAttributes(message, chatType, toChatUsername, chatName, headImage, followed, meFollowed, isIgnore);
		EMLocationMessageBody locBody = new EMLocationMessageBody(address, latitude, longitude);
		message.addBody(locBody);
		sendMessage2(message);
	}

	public static void sendFileMessage(EMMessage.ChatType chatType,
									   String toChatUsername,
									   String chatName,
									   String headImage,
									   int followed,
									   int meFollowed,
									   boolean isIgnore,
									   String filePath) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.FILE);
		message = fillMessageAttributes(message, chatType, toChatUsername, chatName, headImage, followed, meFollowed, isIgnore);
		EMNormalFileMessageBody body = new EMNormalFileMessageBody(new File(filePath));
		// The body's file name is replaced by getGifFileName's "{width,height}.GIF" regardless of
		// the real name, so the image dimensions travel in the name.
		body.setFileName(getGifFileName(filePath));
		message.addBody(body);
		sendMessage2(message);
	}

    public static void sendCmdMessage(EMMessage.ChatType chatType,
                                         String toChatUsername,
                                         String chatName,
                                         String headImage,
                                         int followed,
                                         int meFollowed,
                                         boolean isIgnore) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg = fillMessageAttributes(cmdMsg, chatType, toChatUsername, chatName, headImage, followed, meFollowed, isIgnore);
        // The command body carries the action string "shouldRefresh".
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("shouldRefresh");
        cmdMsg.setTo(toChatUsername);
        cmdMsg.addBody(cmdBody);
        sendMessage2(cmdMsg);
        // The callback only logs success; errors and progress are ignored.
        cmdMsg.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                DebugLog.logWarning("sendCMDMessage", "sendCMDMessage成功");
            }

            @Override
            public void onError(int i, String s) {}

            @Override
            public void onProgress(int i, String s) {}
        });
    }

	private static EMMessage createTextMessage(String text,
											   EMMessage.ChatType chatType,
											   String toChatUsername,
											   String chatName,
											   String headImage,
											   int followed,
											   int meFollowed,
											   boolean isIgnore) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		EMTextMessageBody body = new EMTextMessageBody(text);
		message.addBody(body);
		// Attributes are filled after the body is added. fillMessageAttributes returns the same
		// instance, so the reassignment keeps the body.
		message = fillMessageAttributes(message, chatType, toChatUsername, chatName, headImage, followed, meFollowed, isIgnore);
		// em_at_list is added only when the text contains a mention, encoded from the parsed
		// mention list.
		if (ChatMentionManager.getInstance().hasAtMention(text)) {
			message.setAttribute("em_at_list",
					ChatMentionManager.getInstance().encodeAtList(ChatMentionManager.getInstance().parseAtList(text)));
		}
		return message;
	}

	/**
	 * Shared stamping for every outgoing message. Sender name, uid and face URL come from
	 * UserManager, and each value is concatenated with "", so a null becomes the text "null". It
	 * returns the same message it was given.
	 */
	private static EMMessage fillMessageAttributes(EMMessage message,
			EMMessage.ChatType chatType,
			String toChatUsername,
			String chatName,
			String headImage,
			int followed,
			int meFollowed,
			boolean isIgnore) {
		message.setChatType(chatType);
		message.setTo(toChatUsername);
		message.setAttribute("from", "" + UserManager.getInstance().getUsername2());
		message.setAttribute("fromid", "" + UserManager.getInstance().getUid2());
		message.setAttribute("fheadimg", "" + UserManager.getInstance().getFaceUrl());
		// Only ChatType.Chat gets peer head image, name and follow flags. Group chats and chat
		// rooms both take the else branch with groupimage and groupname.
		if (chatType == EMMessage.ChatType.Chat) {
			message.setAttribute("theadimg", "" + headImage);
			message.setAttribute("to", "" + chatName);
			message.setAttribute("followed", followed);
			message.setAttribute("mefollowed", meFollowed);
		} else {
			message.setAttribute("groupimage", "" + headImage);
			message.setAttribute("groupname", "" + chatName);
		}
		message.setAttribute("em_ignore_notification", isIgnore);

		return message;
	}

	private static void sendMessage2(EMMessage message) {
		// Every send method funnels through here, so this is the only line that hands messages to
		// the chat manager.
		EMClient.getInstance().chatManager().sendMessage(message);
	}

	private static String getGifFileName(String path) {
        //获取gif图片的宽高
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the dimensions and allocates no
        // pixels. If decoding fails, outWidth and outHeight are -1, giving "{-1,-1}.GIF".
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int gifWidth = opts.outWidth;
        int gifHeight = opts.outHeight;
        DebugLog.logWarning("getGifFileName", "{" + gifWidth + "," + gifHeight + "}.GIF");
        // For example, a 320×240 image yields "{320,240}.GIF".
        return "{" + gifWidth + "," + gifHeight + "}.GIF";
    }

	/**
	 * Returns true when the message requires a newer version than this one.
	 */
	public static boolean isLimitedVersion(EMMessage message) {
		// A message is limited only when limitedVersion or limitedStr is present, limitedVersion
		// parses to a positive number, and that number exceeds 310. For example "320" gives true,
		// "300" gives false, and "abc" parses to 0 and gives false.
		boolean isLimited = false;
		if (!TextUtils.isEmpty(message.getStringAttribute("limitedVersion", ""))
				|| !TextUtils.isEmpty(message.getStringAttribute("limitedStr", ""))) {
			String limitedVersionString = message.getStringAttribute("limitedVersion", "");
			double limitedVersion = 0;
			if (TextUtils.isEmpty(limitedVersionString)) {
				limitedVersion = 0;
			} else {
				try {
					limitedVersion = Double.parseDouble(limitedVersionString);
				} catch (NumberFormatException e) {
					limitedVersion = 0;
				}
			}
			double currentVersion = 0;
			try {
				// The current version is the fixed literal 310 parsed as a double, so the catch is
				// never reached.
				currentVersion = Double.parseDouble("310");
			} catch (NumberFormatException e) {
				currentVersion = 0;
			}
			// A zero limit, whether missing, unparsable or literal, never limits, even when
			// limitedStr alone is set.
			if (limitedVersion > 0) {
				if (currentVersion < limitedVersion) {
					isLimited = true;
				}
			}
		}
		return isLimited;
	}

	/*************** 调用方使用的其他名称 ***************/

	/** 已登录应用账号时可以登录聊天 */
	public static boolean canLogin(Context context) {
		// The context is unused; the result depends only on UserManager's login state.
		return UserManager.getInstance().isLoggedIn();
	}

	/** 会话类型：1 单聊，2 群聊，3 聊天室 */
	public static EMConversation.EMConversationType getConversationType(int chatType) {
		// Any value other than 2 or 3, including 0, falls to a one-to-one Chat.
		switch (chatType) {
			case 2:
				return EMConversation.EMConversationType.GroupChat;
			case 3:
				return EMConversation.EMConversationType.ChatRoom;
			default:
				return EMConversation.EMConversationType.Chat;
		}
	}

	/** 把用户加入聊天黑名单（不再收到其消息） */
	public static void addToBlacklist(String uid) {
		try {
			// Exceptions are printed and swallowed, so the caller gets no signal that blacklisting
			// failed.
			EMClient.getInstance().contactManager().addUserToBlackList(uid, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void removeFromBlacklist(String uid) {
		try {
			// As with adding, any failure is only printed, and the caller cannot tell whether the
			// user was removed.
			EMClient.getInstance().contactManager().removeUserFromBlackList(uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
