/*
 * Fills a share dialog from the post's fields each time the view is clicked. The report entry is
 * always shown, while the delete entry is shown only to the logged-in author. Tapping report
 * closes the dialog and opens ReportActivity with the post and author ids.
 */
package com.pelmevex.app251437.fragment.pai.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.dialog2.ShareDialog;

public class ShareClickListener implements View.OnClickListener {

	private Context context;

	private InfoFlowPaiEntity pai;

	private ShareDialog shareDialog;

	public ShareClickListener(Context context, InfoFlowPaiEntity pai) {
		super();
		this.context = context;
		this.pai = pai;
	}

	@Override
	public void onClick(View view) {
		// The dialog is built once per listener and refilled with the current post values on each
		// click.
		if (shareDialog == null) {
			shareDialog = new ShareDialog(context);
		}
		String postId = pai.getId() + "";
		String title = "来自" + pai.getNickname() + "的" + context.getString(R.string.pai_name);
		// Concatenating with "" turns a null field into the text "null" rather than passing null
		// on.
		String descrip = pai.getTextViewContent() + "";
		String shareTime = pai.getShare_url() + "";
		String imgUrl = pai.getShare_img() + "";

		// shareTime holds the share URL and is passed as the third argument.
		shareDialog.showDialog(postId, title, shareTime, descrip, imgUrl, 1);
		shareDialog.setReportVisibility(View.VISIBLE);
		// Delete is shown only when a user is logged in and their id equals the post author's id.
		if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUid2() == pai.getUser_id()) {
			shareDialog.setDeleteVisibility(View.VISIBLE);
		} else {
			shareDialog.setDeleteVisibility(View.GONE);
		}
		// The report listener is set again on every click, replacing the one from the last click.
		shareDialog.getReportLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ReportActivity.class);
				intent.putExtra("user_id", pai.getUser_id());
				intent.putExtra("belong_type", 2);
				intent.putExtra("type", 1);
				intent.putExtra("belong_id", pai.getId());
				// The dialog is dismissed before the report screen starts.
				shareDialog.dismiss();
				context.startActivity(intent);
			}
		});
	}
}
