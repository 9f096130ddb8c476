/*
 * Connects ChatContactsActivity's @BindView fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each id under source and casts it to the field's
 * declared type, failing with an error that names the field if a view is missing. Because unbind
 * drops its own target reference first, it can run once per binding, and a second call throws
 * instead of silently doing nothing.
 */
package com.pelmevex.app251437.activity.Chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class ChatContactsActivity_ViewBinding implements Unbinder {
    private ChatContactsActivity target;

    public ChatContactsActivity_ViewBinding(ChatContactsActivity target, View source) {
        this.target = target;

        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.ll_search_contacts = Utils.findRequiredViewAsType(source, R.id.ll_search_contacts, "field 'll_search_contacts'", LinearLayout.class);
        target.edit_contacts_name = Utils.findRequiredViewAsType(source, R.id.edit_contacts_name, "field 'edit_contacts_name'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    }

    @Override
    public void unbind() {
        // After unbind, code that still runs, such as onAfter in the activity, has to check these
        // fields for null.
        ChatContactsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_finish = null;
        target.tool_bar = null;
        target.swiperefreshlayout = null;
        target.ll_search_contacts = null;
        target.edit_contacts_name = null;
        target.recyclerView = null;
        target.cancel = null;
    }
}
