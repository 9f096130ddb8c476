/*
 * Opens a user's home screen when the view is clicked, passing the user id as a string "uid"
 * extra.
 */
package com.pelmevex.app251437.fragment.pai.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app251437.activity.My.PersonHomeActivity;

/**
 * 进入用户信息首页的事件监听类。
 *
 */
public class PersonHomeClickListener implements View.OnClickListener {

	private Context context;

	private int userId;

	public PersonHomeClickListener(Context context, int userId) {
		super();
		this.context = context;
		this.userId = userId;
	}

	@Override
	public void onClick(View view) {
		// A user id of 0 is ignored, so the click does nothing for such entries.
		if (userId != 0) {
			Intent intent = new Intent(context, PersonHomeActivity.class);
			intent.putExtra("uid", userId + "");
			context.startActivity(intent);
		}

	}

}
