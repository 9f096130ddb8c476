/*
 * Opens the reply input for one post on click. Unlike ReplyClickListener, it also passes a stored
 * position to the reply view. Logged-out users go to the login screen. Logged-in users see the
 * reply view only when ScreenUtil.checkPermission returns true.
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
public class ReplyPositionClickListener implements View.OnClickListener {

	private Context context;

	private InfoFlowPaiEntity pai;

	/**
	 * Fixed at construction; it is not updated if the list changes later.
	 */
	private int position;

	/**
	 * Created on the first permitted click and reused on later clicks through the same listener.
	 */
	private PaiReplyView replyView;

	private FragmentManager fragmentManager;

	private IBinder token;

    private RecyclerView.Adapter recyclerAdapter;

    public ReplyPositionClickListener(InfoFlowPaiEntity pai, int position, Context context, IBinder token,
        FragmentManager fragmentManager, RecyclerView.Adapter recyclerAdapter)
    {
		super();
		this.pai = pai;
		this.position = position;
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
				// This overload of showReply takes the position between the post and the token.
				replyView.showReply(fragmentManager, pai, position, token, recyclerAdapter);
			}
		} else {
			Intent loginIntent = new Intent(context, LoginActivity.class);
			context.startActivity(loginIntent);
		}
	}
}
