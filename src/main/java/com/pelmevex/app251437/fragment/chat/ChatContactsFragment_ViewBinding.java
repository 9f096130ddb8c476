/*
 * Connects the fragment's view fields to views in its layout. The constructor looks up each id in
 * the source view, casts it and assigns it to the matching fragment field. unbind nulls those
 * fields and the stored target. A second unbind throws IllegalStateException, so each binding can
 * be released only once.
 */
package com.pelmevex.app251437.fragment.chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.IndexableListView;

public class ChatContactsFragment_ViewBinding implements Unbinder {
    private ChatContactsFragment target;

    public ChatContactsFragment_ViewBinding(ChatContactsFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view is not of the given type, so a layout
        // without any of these ids cannot be bound.
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.ll_search_contacts = Utils.findRequiredViewAsType(source, R.id.ll_search_contacts, "field 'll_search_contacts'", LinearLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.edit_contacts_name = Utils.findRequiredViewAsType(source, R.id.edit_contacts_name, "field 'edit_contacts_name'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", IndexableListView.class);
    }

    @Override
    public void unbind() {
        ChatContactsFragment target = this.target;
        // target is cleared before the fields so any later unbind call takes the throwing branch.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swiperefreshlayout = null;
        target.ll_search_contacts = null;
        target.rlSearch = null;
        target.edit_contacts_name = null;
        target.recyclerView = null;
        target.cancel = null;
        target.listView = null;
    }
}
