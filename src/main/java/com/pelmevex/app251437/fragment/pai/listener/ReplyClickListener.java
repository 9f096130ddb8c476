/*
 * Opens the reply input for one post on click. Logged-out users are sent to the login screen.
 * Logged-in users see the reply view only when ScreenUtil.checkPermission returns true; otherwise
 * the click does nothing.
 */
package com.pelmevex.app251437.fragment.pai.listener;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.PaiReplyView;

/**
 * 评论button的事件。
 */
public class ReplyClickListener implements View.OnClickListener {

	private Context context;

	private RecyclerView.Adapter  recyclerAdapter;

	private InfoFlowPaiEntity pai;

	/**
	 * Created on the first permitted click and reused on later clicks through the same listener.
	 */
	private PaiReplyView replyView;

	private FragmentManager fragmentManager;

	/**
	 * Handed unchanged to the reply view along with the fragment manager.
	 */
	private IBinder token;

	public ReplyClickListener(InfoFlowPaiEntity pai, Context context, IBinder token,
                              FragmentManager fragmentManager, RecyclerView.Adapter recyclerAdapter)
    {
		super();
		this.pai = pai;
		this.context = context;
		this.token = token;
		this.fragmentManager = fragmentManager;
		this.recyclerAdapter = recyclerAdapter;
	}

	@Override
	public void onClick(View view) {
		/** 是否登录的处理 */
		if (UserManager.getInstance().isLoggedIn()) {
			if (ScreenUtil.checkPermission(context, 3)) {
				if (replyView == null) {
					replyView = new PaiReplyView();
				}
				// The post, token and adapter are passed to the reply view, so it works on the
				// same entity and list that this listener was built with.
				replyView.showReply(fragmentManager, pai, token, recyclerAdapter);
			}
		} else {
			Intent loginIntent = new Intent(context, LoginActivity.class);
			context.startActivity(loginIntent);
		}
	}
}
