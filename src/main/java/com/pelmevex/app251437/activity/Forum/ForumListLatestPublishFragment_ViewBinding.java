/*
 * Assigns the fragment's refresh layout and list to views found by id in a given root view, and
 * sets them back to null on unbind. unbind works once; a second call finds no target and throws.
 */
package com.pelmevex.app251437.activity.Forum;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class ForumListLatestPublishFragment_ViewBinding implements Unbinder {
    private ForumListLatestPublishFragment target;

    public ForumListLatestPublishFragment_ViewBinding(ForumListLatestPublishFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has another type, naming the field in the
        // message.
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ForumListLatestPublishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swiperefreshlayout = null;
        target.recyclerView = null;
    }
}
