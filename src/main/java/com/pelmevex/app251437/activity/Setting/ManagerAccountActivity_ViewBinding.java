/*
 * Looks up the activity's toolbar and swipe list in the given root view and assigns them to its
 * fields, failing if either id is missing or has the wrong type; unbind nulls them again.
 */
package com.pelmevex.app251437.activity.Setting;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ManagerAccountActivity_ViewBinding implements Unbinder {
    private ManagerAccountActivity target;

    public ManagerAccountActivity_ViewBinding(ManagerAccountActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        ManagerAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
