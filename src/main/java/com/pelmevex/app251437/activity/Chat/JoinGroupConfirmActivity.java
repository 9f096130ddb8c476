/*
 * Shows a confirmation screen for joining a chat group. The group id comes from the "gid" query
 * parameter of a VIEW intent or from the "gid" extra, and loadGroupInfo fetches that group's
 * cover, name, description and member count into the views. The join button sends logged-out users
 * to LoginActivity; otherwise it passes the loaded group to GroupJoinHelper, whose full-group
 * callback opens a dialog. Back goes through finishToMain when goToMain is set: for a deep link
 * opened as the task root, or when the caller passes isGoToMain.
 */
package com.pelmevex.app251437.activity.Chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.chat.GroupInfoEntity;
import com.pelmevex.app251437.util.GroupJoinHelper;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

public class JoinGroupConfirmActivity extends BaseActivity {
	@BindView(R.id.sdv_group)
	SimpleDraweeView sdvGroup;
	@BindView(R.id.tv_group_name)
	TextView tvGroupName;
	@BindView(R.id.tv_group_des)
	TextView tvGroupDes;
	@BindView(R.id.tv_num)
	TextView tvNum;
	@BindView(R.id.btn_join)
	Button btnJoin;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.btn_back)
	RelativeLayout btnBack;
	/**
	 * Stays 0 when no id could be read, and loadGroupInfo then shows the empty state without
	 * making a request.
	 */
	private int groupId;
	/**
	 * Set only after a response with ret 0 and non-null data; joinGroup reads its eid, name and
	 * cover.
	 */
	private GroupInfoEntity.DataEntity.Group group;
	private ApiRequest<GroupInfoEntity> groupApi;
	private ConfirmDialog2 confirmDialog;
	/**
	 * Chooses between finishToMain and a plain finish in onBackPressed.
	 */
	private boolean goToMain = false;

	@Override
	protected void initWindow() {
		//没有用到
	}

	@Override
	protected void initAfterCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_join_group_confirm);
		setSlidrCanBack();
		ButterKnife.bind(this);
		toolbar.setContentInsetsAbsolute(0, 0);
		// A missing or non-numeric gid makes Integer.parseInt throw; the catch only logs it, so
		// groupId stays 0 and the empty state is shown.
		try {
			if (getIntent() != null) {
				if(Intent.ACTION_VIEW.equals(getIntent().getAction())){
					Uri data = getIntent().getData();
					if(data != null)
						groupId = Integer.parseInt(data.getQueryParameter("gid"));
					// A deep link that started this screen with nothing below it in the task sends
					// back to the main screen instead of leaving the app.
					if (isTaskRoot())
						goToMain = true;
					else
						goToMain = false;
				}else{
					// Both extras have defaults, so a plain intent without them gives groupId 0
					// and goToMain false.
					groupId = getIntent().getIntExtra("gid", 0);
					goToMain = getIntent().getBooleanExtra("isGoToMain", false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the id is parsed; the failed-view click listener repeats the same request.
		loadGroupInfo();
		loadingView.setOnFailedClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadGroupInfo();
			}
		});
		btnJoin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				joinGroup();
			}
		});
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void loadGroupInfo() {
		// Created once and reused by every retry.
		if (groupApi == null) {
			groupApi = new ApiRequest<>();
		}
		if (groupId == 0) {
			loadingView.showEmpty("该群组不存在");
		} else {
			loadingView.showLoading(true);
			groupApi.getGroupInfo(groupId, new ApiCallback<GroupInfoEntity>() {
				@Override
				public void onSuccess(GroupInfoEntity httpResult) {
					handleGroupInfo((GroupInfoEntity) httpResult);
				}

				public void handleGroupInfo(GroupInfoEntity result) {
					// Not an override: it calls the base callback's onSuccess explicitly so that
					// handling still runs before the group is applied.
					super.onSuccess(result);
					if (result != null) {
						// Only ret 0 with data counts as success; another ret goes to showFailed
						// as the code, and a null result shows failure with code 0.
						if (result.getRet() == 0 && result.getData() != null) {
							group = result.getData().getGroup();
							// A non-zero is_close shows the dissolved-group empty state instead of
							// the details.
							if (group.getIs_close() == 0) {//是否被解散
								loadingView.dismissLoadingView();
								// With an empty cover the image view is left as it was.
								if (!StringUtils.isEmpty(group.getCover())) {
									ImageUtils2.loadUri(sdvGroup, Uri.parse(group.getCover()));
								}
								tvGroupName.setText(group.getName());
								tvGroupDes.setText(group.getDesc());
								tvNum.setText("共" + group.getNum() + "人");
								// A full group has its join button disabled before the user can
								// tap it.
								if (group.getIs_max() == 1) {//是否满员
									disableJoinButton();
								}
							} else {
								loadingView.showEmpty("啊哦~群已被解散了");
							}
						} else {
							loadingView.showFailed(result.getRet());
						}
					} else {
						loadingView.showFailed(0);
					}
				}

				@Override
				public void onBefore(Request request) {
					super.onBefore(request);
				}

				@Override
				public void onAfter() {
					super.onAfter();
				}

				@Override
				public void onError(Request request, Exception e, int errorCode) {
					super.onError(request, e, errorCode);
					loadingView.showFailed(errorCode);
				}
			});
		}
	}

	private void joinGroup() {
		// The login screen opens on top, so this screen is still there to retry after returning.
		if (!UserManager.getInstance().isLoggedIn()) {
			startActivity(new Intent(context, LoginActivity.class));
		} else {
			// The callback opens the "too late" dialog when the helper reports the group as full.
			GroupJoinHelper.openGroupChat(context, groupId, group.getEid(), group.getName(), group.getCover(), new GroupJoinHelper.GroupFullCallback() {
				@Override
				public void onFull() {
					showJoinedDialog();
				}
			});
		}

	}

	private void showJoinedDialog() {
		// A new dialog is built on every call.
		confirmDialog = new ConfirmDialog2(context);
		confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm leaves this screen; cancel (below) keeps it but disables joining.
				confirmDialog.dismiss();
				finish();
			}
		});
		confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
				disableJoinButton();
			}
		});
		confirmDialog.showInfo("啊哦~你来晚了一步，看看别的群吧！", "看看别的", "知道了");
	}

	/**
	 * Shared by the full-on-load case and the dialog's cancel button.
	 */
	private void disableJoinButton() {
		btnJoin.setEnabled(false);
		btnJoin.setBackgroundResource(R.drawable.bg_chat_button_grey);
		btnJoin.setText("此群已满，无法加入");
	}

	@Override
	public void onBackPressed() {
		if(goToMain){
			finishToMain();
		}else{
			finish();
		}
	}
}
