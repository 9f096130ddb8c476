package com.pelmevex.app251437.activity.Chat.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app251437.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app251437.util.SmileUtils;
import com.qianfan.qfim.core.QfImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.ImageSaveUtils;
import com.qianfanyun.base.util.LinkTextUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.wangjing.utilslibrary.LogUtils;

import messagedb.MessageDbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import api.ExpressionApi;
import callback.BaseHttpCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import listener.NoDoubleClickListener;
import http.HttpClient;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final String TAG = "ChatActivityAdapter";
	public static final int ITEM_TYPE_3 = 3;
	public static final int ITEM_TYPE_35 = 35;
	public static final int ITEM_TYPE_23 = 23;
	public static final int ITEM_TYPE_24 = 24;
	public static final int ITEM_TYPE_25 = 25;
	public static final int ITEM_TYPE_26 = 26;
	public static final int ITEM_TYPE_16 = 16;
	public static final int ITEM_TYPE_27 = 27;
	public static final int ITEM_TYPE_22 = 22;

	public final List<String> pendingIds = new ArrayList<>();

	public final Map<String, Timer> timers = new Hashtable<String, Timer>();

	public final Activity activity;


	public Map<String, ItemVoice_ReceivedViewHolder> voiceViewHolders = new HashMap<>();

	public Map<String, ItemVoice_ReceivedViewHolder> receivedVoiceHolders = new HashMap<>();
	public String currentUid;

	public List<QfMessage> messages2 = new ArrayList<>();

	public boolean isSelectMode;

	public final Drawable placeholderDrawable = com.wangjing.utilslibrary.ApplicationHolder.getContext().getDrawable(com.pelmevex.app251437.R.drawable.corner_3_c3c3c3);

	public ProgressDialog progressDialog;

	public String copyText = "";

	public final String avatarUrl;
	public final String avatarUrl2;

	public final String avatarUrl3;

	public static Context appContext;
	public final LayoutInflater inflater;

	public final float density;
	public final float largeSize;

	public int lastPosition2 = -1;

	public Custom2btnDialog confirmDialog;


	public final float density2;

	public final String chatId;
	public final String chatId2;

	public ChatItemListener chatItemListener;

	/**
	 * Builds and shows the long-press menu for the message at position. type picks the first
	 * action: 1 copies the text, 3 adds a big face or saves an image, 4 saves a video, 5 and 6
	 * show no first action, and 2 or any other value shows a plain cancel button. Delete is always
	 * offered, and recall is offered only when the message's direct is 1.
	 */
	public final void showMessageMenu(View v, final String text, int type, final int position) {
		// Clears any earlier copy state before a new menu is built over it.
		releaseFreeCopyItems();
		final QfMessage message = messages2.get(position);
		View contentView = LayoutInflater.from(appContext).inflate(com.pelmevex.app251437.R.layout.chat_popwindow_choose, null);
		TextView copy = (TextView) contentView.findViewById(com.pelmevex.app251437.R.id.tv_copy);
		TextView delete = (TextView) contentView.findViewById(com.pelmevex.app251437.R.id.tv_delete);
		TextView smile = (TextView) contentView.findViewById(com.pelmevex.app251437.R.id.tv_add_smile);
		View smileDivier = contentView.findViewById(com.pelmevex.app251437.R.id.add_smile_divier);
		smile.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
			}
		});
		View divier = contentView.findViewById(com.pelmevex.app251437.R.id.divier);
		// The last argument makes the window focusable, so a touch outside or the back key closes
		// it instead of reaching the list below.
		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set because outside touches only dismiss the popup when it has
		// one; the color 0 keeps it invisible.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		switch (type) {
			case 1:
				copy.setVisibility(View.VISIBLE);
				divier.setVisibility(View.VISIBLE);
				copy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ChatActivityAdapter.getClipboard(ChatActivityAdapter.this) != null) {
							try {
								if (message != null) {
									// Appending "" turns a null content into the text "null", so
									// the clip is never built from a null value.
									ChatActivityAdapter.getClipboard(ChatActivityAdapter.this).setPrimaryClip(ClipData.newPlainText(null, message.getContent() + ""));
									Toast.makeText(copy.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						popupWindow.dismiss();
					}
				});
				break;
			case 2:
				copy.setVisibility(View.VISIBLE);
				divier.setVisibility(View.VISIBLE);
				copy.setText("取消");
				copy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
				break;
			case 3:
				// Big-face payloads carry the "bigface" marker; only those can be added to the
				// user's expressions, and every other image is saved instead.
				if (text.contains("bigface")) {
					copy.setVisibility(View.VISIBLE);
					divier.setVisibility(View.VISIBLE);
					copy.setText("添加到表情");
					copy.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ChatActivityAdapter.forwardIdAction(ChatActivityAdapter.this, text);
							popupWindow.dismiss();
						}
					});

				} else {
					copy.setVisibility(View.VISIBLE);
					divier.setVisibility(View.VISIBLE);
					copy.setText("保存");
					copy.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ChatActivityAdapter.forwardIdUpdate(ChatActivityAdapter.this, text);
							popupWindow.dismiss();
						}
					});
				}

				break;
			case 4:
				copy.setVisibility(View.VISIBLE);
				divier.setVisibility(View.VISIBLE);
				copy.setText("保存");
				copy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The menu is closed before the save starts, so the popup does not stay
						// open while the video is fetched.
						popupWindow.dismiss();
						QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
						String url = content.getUrl();
						// The millisecond timestamp keeps names apart, so repeated saves of videos
						// do not reuse one file name.
						String name = "qf_im_video_" + System.currentTimeMillis();
						ChatActivityAdapter.forwardStringAction(ChatActivityAdapter.this, url, name, position);
					}
				});
				break;
			case 5:
				copy.setVisibility(View.GONE);
				divier.setVisibility(View.GONE);
				break;
			case 6:
				copy.setVisibility(View.GONE);
				divier.setVisibility(View.GONE);
				break;
			default:
				copy.setVisibility(View.VISIBLE);
				divier.setVisibility(View.VISIBLE);
				copy.setText("取消");
				copy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
				break;
		}
		View divier_recall = contentView.findViewById(com.pelmevex.app251437.R.id.divier_recall);
		TextView recall = (TextView) contentView.findViewById(com.pelmevex.app251437.R.id.tv_recall);
		// direct 1 is the only case where recall is allowed; the same value picks the own-recall
		// text in bindRecallView.
		if (message.getDirect() == 1) {
			divier_recall.setVisibility(View.VISIBLE);
			recall.setVisibility(View.VISIBLE);
			recall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Conversation type 1 is recalled through the one-to-one call, and every other
					// type goes through the group call.
					if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
						QfImCore.INSTANCE.recallChatMessage(message);
					} else {
						QfImCore.INSTANCE.recallGroupMessage(message);
					}
					popupWindow.dismiss();
				}
			});
		} else {
			divier_recall.setVisibility(View.GONE);
			recall.setVisibility(View.GONE);
		}
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (message != null) {
						// The item is removed from the conversation's list by position before the
						// database row is deleted. A position from a stale list would remove a
						// different entry.
						ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getMessageList().remove(position);
						MessageDbManager.INSTANCE.deleteMessage(message);
					}
					// The handler gets what 0 means first, then what 2 means, with arg1 set to the
					// last index. That index is computed after the removal, so it points at the
					// new final item.
					uiHandler.sendEmptyMessage(0);

					Message msg = uiHandler.obtainMessage(2);
					msg.arg1 = getItemCount() - 1;
					uiHandler.sendMessage(msg);

					popupWindow.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// The popup is placed above the pressed view by subtracting the popup height from the
		// view's screen top.
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
	}

	/**
	 * The first item always shows its time. A later item hides its time when its send time falls
	 * within the interval of the previous message, so a run of close messages shares one header.
	 */
	public final void bindTimeText(TextView tv, int position) {
		long time = messages2.get(position).getSend_time();
		if (position == 0) {
			tv.setText(com.pelmevex.app251437.util.ChatTimeUtils.formatTime(new Date(time)));
			tv.setVisibility(View.VISIBLE);
		} else {
			QfMessage prevMessage = messages2.get(position - 1);
			// A null previous entry is treated like a gap, so the time is shown.
			if (prevMessage != null && timeutil.TimeIntervalUtils.isWithinInterval(time, prevMessage.getSend_time())) {
				tv.setVisibility(View.GONE);

			} else {
				tv.setText(com.pelmevex.app251437.util.ChatTimeUtils.formatTime(new Date(time)));
				tv.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Asks the server whether the collection is already collected. Status 0 is passed on as true
	 * and any other status as false. Nothing happens on failure or when the response has no data.
	 */
	public final void collectExpression(final View v, final String collectionId, final int pageId, final int position) {
		HttpClient.getInstance().create(ExpressionApi.class)
				.getCollectionState(collectionId)
				.enqueue(new BaseHttpCallback<BaseEntity<ExpressionCollectionState>>() {

					@Override
					public void onSuc(BaseEntity<ExpressionCollectionState> model) {
						new ArrayList<>();
						if (model.getData() != null) {
							if (model.getData().getStatus() == 0) {
								ChatActivityAdapter.forwardViewAction(ChatActivityAdapter.this, position, v, pageId, collectionId, true);
							} else {
								ChatActivityAdapter.forwardViewAction(ChatActivityAdapter.this, position, v, pageId, collectionId, false);
							}
						}


					}

					@Override
					public void onFail(retrofit2.Call<BaseEntity<ExpressionCollectionState>> call, Throwable error, int statusCode) {

					}

					@Override
					public void onOtherRet(BaseEntity<ExpressionCollectionState> model, int ret) {

					}

					@Override
					public void onAfter() {

					}
				});
	}


	/**
	 * A recall notice shows the fixed own-recall text when direct is 1. Otherwise it shows the
	 * message content as sent.
	 */
	public final void bindRecallView(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
		RecallTimeViewHolder baseViewHolder = (RecallTimeViewHolder) holder;
		bindTime(baseViewHolder.timeText, position);
		if (message.getDirect() == 1) {
			baseViewHolder.recallText.setText(appContext.getString(com.pelmevex.app251437.R.string.send_recall));
		} else {
			String text = message.getContent();
			baseViewHolder.recallText.setText(text);

		}
	}

	// 重发消息提示弹窗
	public final void showResendDialog(final QfMessage message, final int position) {
		// One dialog is created lazily and reused. Its buttons are rebound on every call, so only
		// the latest message and position are acted on.
		if (confirmDialog == null) {
			confirmDialog = new Custom2btnDialog(appContext);
		}
		confirmDialog.showInfo("重发该消息？", "重发", "取消");

		confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChatActivityAdapter.getConfirmDialog(ChatActivityAdapter.this).dismiss();
				ChatActivityAdapter.forwardMessageIndexAction(ChatActivityAdapter.this, message, position);
			}
		});
		confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChatActivityAdapter.getConfirmDialog(ChatActivityAdapter.this).dismiss();
			}
		});
	}

	public final void bindSystemMessage(RecyclerView.ViewHolder holder, final int position, QfMessage message) {

		try {
			GroupNoticeViewHolder baseViewHolder = (GroupNoticeViewHolder) holder;
			bindTime(baseViewHolder.timeText, position);
			String text = message.getContent();
			// The type from sys_msg replaces the default 0, and its text replaces the plain
			// content.
			int type = 0;//0为普通，1为红包
			try {
				if (message.containsKey("sys_msg")) {
					JSONObject object = message.getJsonObjectExt("sys_msg");
					type = object.getInt("type");
					text = object.getString("text");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Type 0 clears any icon, because a recycled holder may still carry the red-packet
			// drawable from an earlier row.
			if (type == 0) {

				baseViewHolder.noticeText.setCompoundDrawables(null, null, null, null);
			} else if (type == 1) {
				Drawable drawable = appContext.getResources().getDrawable(com.pelmevex.app251437.R.mipmap.icon_chat_red_packet);
				// Bounds must be set by hand because setCompoundDrawables draws nothing for a
				// drawable without bounds.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				baseViewHolder.noticeText.setCompoundDrawables(drawable, null, null, null);
				baseViewHolder.noticeText.setCompoundDrawablePadding(14);
			}
			SpannableStringBuilder spannableStringBuilder = SmileUtils.getSmiledText(appContext, text, baseViewHolder.noticeText, com.pelmevex.app251437.R.color.color_15bfff);

			JSONArray redirectArray = null;
			// The key is spelled "redirct" to match the stored extension, so it must not be
			// corrected here alone.
			if (message.containsKey("redirct")) {
				try {
					redirectArray = message.getJsonArrayExt("redirct");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (redirectArray != null) {
				List<ChatAdminDirectEntity> redirectList = JSON.parseArray(redirectArray.toString(), ChatAdminDirectEntity.class);
				// Each entry turns the matching redirect name inside the text into a link. Several
				// entries can add several links to one span.
				for (ChatAdminDirectEntity entity : redirectList) {

					LinkTextUtils.addLink(appContext, baseViewHolder.noticeText, spannableStringBuilder, entity.getRedirect_name(), entity.getRedirct_url(), com.pelmevex.app251437.R.color.color_15bfff);
				}
			}
			// The text is set only after all links are added. Any exception above leaves the view
			// showing its earlier text.
			baseViewHolder.noticeText.setText(spannableStringBuilder);
		} catch (Exception e) {

		}

	}

	// 排序消息列表
	public void sortMessages(List<QfMessage> messages) {

		// Sorts oldest first by send time. Collections.sort is stable, so messages with equal
		// times keep their current order.
		Collections.sort(messages, new Comparator<QfMessage>() {

			@Override
			public int compare(QfMessage lhs, QfMessage rhs) {
				if (lhs.getSend_time() > rhs.getSend_time()) {
					return 1;
				} else if (lhs.getSend_time() == rhs.getSend_time()) {
					return 0;
				} else {
					return -1;
				}
			}

		});

	}

	/**
	 * Binds a red packet using the received-packet holder. Status 4 means expired, 3 means all
	 * claimed and 2 means claimed; these three are tinted dimmed. A missing or other status shows
	 * the open prompt in full color.
	 */
	public final void bindRedPacketSent(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {

		try {
			final ReceivedPacketViewHolder baseViewHolder = (ReceivedPacketViewHolder) holder;
			bindTime(baseViewHolder.timeText, position);

			// The fastjson object reads the message and status from the "red_packet" extension. A
			// missing status key leaves 0, which is the default state.
			com.alibaba.fastjson.JSONObject object = message.getFastJsonObjectExt("red_packet");
			String msg = object.getString("red_packet_msg");
			int status = 0;
			if (object.containsKey("red_packet_status")) {
				status = object.getIntValue("red_packet_status");
			}


			baseViewHolder.msgText.setText(msg);
			switch (status) {
				case 4:
					baseViewHolder.statusText.setText("红包已失效");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f_40)));
					break;
				case 3:
					baseViewHolder.statusText.setText("红包已领完");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f_40)));
					break;
				case 2:
					baseViewHolder.statusText.setText("已领取");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f_40)));
					break;
				default:
					baseViewHolder.statusText.setText("查看红包");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f)));
					break;

			}
			baseViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


					ChatActivityAdapter.forwardMessageUpdate(ChatActivityAdapter.this, message);

				}
			});

			baseViewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Type 5 opens the menu with no copy action, so a red packet can only be
					// deleted or recalled.
					ChatActivityAdapter.forwardOpenDialog(ChatActivityAdapter.this, baseViewHolder.pictureLayout, null, 5, position);
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void collectBigSmile(String id) {
		HttpClient.getInstance().create(ExpressionApi.class)
				.addBigSmile(id)
				.enqueue(new BaseHttpCallback<BaseEntity<EveryBigSmileExpression>>() {

					@Override
					public void onSuc(BaseEntity<EveryBigSmileExpression> model) {
						Toast.makeText(ChatActivityAdapter.getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFail(retrofit2.Call<BaseEntity<EveryBigSmileExpression>> call, Throwable error, int statusCode) {

					}

					@Override
					public void onOtherRet(BaseEntity<EveryBigSmileExpression> model, int ret) {

					}

					@Override
					public void onAfter() {

					}
				});
	}

	/**
	 * Same status-to-label mapping as bindRedPacketSent, but for the sent-packet holder. It also
	 * binds the avatar and the send progress. A JSON error keeps the empty text and status 0.
	 */
	public final void bindRedPacketReceived(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
		try {
			String msg = "";
			final SentPacketViewHolder baseViewHolder = (SentPacketViewHolder) holder;

			bindTime(baseViewHolder.timeText, position);

			bindAvatar(baseViewHolder.avatarImage);

			bindSendProgress(position, baseViewHolder.progressBar, baseViewHolder.statusImage);
			int status = 0;
			try {
				JSONObject object = null;
				if (message.containsKey("red_packet")) {
					object = message.getJsonObjectExt("red_packet");
				}
				if (object.has("red_packet_msg")) {
					msg = object.getString("red_packet_msg");
				}
				if (object.has("red_packet_status")) {
					status = object.getInt("red_packet_status");
				}
				LogUtils.log("绑定红包状态 -->" + object.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}


			baseViewHolder.msgText.setText(msg);
			switch (status) {
				case 4:
					baseViewHolder.statusText.setText("红包已失效");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f_40)));
					break;
				case 3:
					baseViewHolder.statusText.setText("红包已领完");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f_40)));
					break;
				case 2:
					baseViewHolder.statusText.setText("已领取");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f_40)));
					break;
				default:
					baseViewHolder.statusText.setText("查看红包");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f)));
					break;

			}
			baseViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChatActivityAdapter.forwardMessageUpdate(ChatActivityAdapter.this, message);
				}
			});

			baseViewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					ChatActivityAdapter.forwardOpenDialog(ChatActivityAdapter.this, baseViewHolder.pictureLayout, null, 5, position);
					return true;
				}
			});
		} catch (Exception e) {

		}
	}

	public class RecallTimeViewHolder extends BaseView {
		public TextView timeText;
		public TextView recallText;

		public RecallTimeViewHolder(@NonNull View itemView) {
			super(itemView);
			timeText = (TextView) itemView.findViewById(com.pelmevex.app251437.R.id.tv_time);
			recallText = (TextView) itemView.findViewById(com.pelmevex.app251437.R.id.tv_recall);

		}
	}

	/**
	 * Static holder for system notices, which need only the time and the notice text.
	 */
	public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
		public TextView timeText;
		public TextView noticeText;

		public GroupNoticeViewHolder(View itemView) {
			super(itemView);
			timeText = (TextView) itemView.findViewById(com.pelmevex.app251437.R.id.timestamp);
			noticeText = (TextView) itemView.findViewById(com.pelmevex.app251437.R.id.tv_group_notice);

		}
	}

	/**
	 * Result toasts use the application context, so they still show if the activity is gone when
	 * the save finishes.
	 */
	public final void saveImage(String url) {
		ImageSaveUtils.saveImage(url, new ImageSaveUtils.OnSaveListener() {
			@Override
			public void onError(String msg) {
				Toast.makeText(ChatActivityAdapter.getAppContext(), msg, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(String savePath) {
				Toast.makeText(ChatActivityAdapter.getAppContext(), "保存成功", Toast.LENGTH_LONG).show();

			}
		});
	}
}
