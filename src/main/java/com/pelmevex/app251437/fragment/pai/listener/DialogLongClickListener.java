/*
 * Shows an ItemLongClickDialog built from the stored text when a view is long-pressed.
 */
package com.pelmevex.app251437.fragment.pai.listener;

import android.content.Context;
import android.view.View;

import com.pelmevex.app251437.wedgit.dialog.ItemLongClickDialog;

public class DialogLongClickListener implements View.OnLongClickListener {

	private Context context;

	private String content;

	public DialogLongClickListener(Context context, String content) {
		super();
		this.context = context;
		this.content = content;
	}

	@Override
	public boolean onLongClick(View view) {
		ItemLongClickDialog dialog = new ItemLongClickDialog(context, content);
		dialog.show();
		// Returning true marks the long press as consumed, so Android does not also fire a click.
		return true;
	}

}
