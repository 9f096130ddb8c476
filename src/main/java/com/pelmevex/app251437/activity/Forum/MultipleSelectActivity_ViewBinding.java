/*
 * Binds the activity's three view fields and sends clicks on the publish text and the finish row
 * to the activity's onClick through debouncing listeners. publishView and finishView keep the
 * clicked views so unbind can detach those listeners. unbind nulls the fields and may run only
 * once.
 */
package com.pelmevex.app251437.activity.Forum;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class MultipleSelectActivity_ViewBinding implements Unbinder {
    private MultipleSelectActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View publishView;
    private View finishView;

    public MultipleSelectActivity_ViewBinding(final MultipleSelectActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.publish_forum_toolbar, "field 'toolbar'", Toolbar.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        // One view is both a field and a click source, so it is found untyped and then cast.
        view = Utils.findRequiredView(source, R.id.tv_forum_publish, "field 'tv_forum_publish' and method 'onClick'");
        target.tv_forum_publish = Utils.castView(view, R.id.tv_forum_publish, "field 'tv_forum_publish'", TextView.class);
        publishView = view;
        // ButterKnife's debouncing listener suppresses repeated clicks delivered in quick
        // succession, so publish is not posted twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_finish has no field in the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MultipleSelectActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rv_content = null;
        target.tv_forum_publish = null;

        // Listeners are detached so the views no longer call into the activity after unbind.
        publishView.setOnClickListener(null);
        publishView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
