/*
 * Fills the root, toolbar, finish-area and title fields of a CloudGameActivity by looking up their
 * ids in a source view, and sets them back to null on unbind. Each instance is tied to one
 * activity, and only its first unbind succeeds.
 */
package com.pelmevex.app251437.activity.pangolin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class CloudGameActivity_ViewBinding implements Unbinder {
    public CloudGameActivity target;

    @UiThread
    public CloudGameActivity_ViewBinding(CloudGameActivity target) {
        // With no explicit source, the search runs over the window's decor view, which holds the
        // full content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudGameActivity_ViewBinding(CloudGameActivity target, View source) {
        this.target = target;

        // Throws with a message naming the quoted field if the id is absent or the found view is
        // not of the requested class.
        target.root = Utils.findRequiredViewAsType(source, R.id.root_article, "field 'root'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_article, "field 'toolbar'", Toolbar.class);
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.finish_article, "field 'rl_finish'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_article, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudGameActivity target = this.target;
        // A repeated unbind throws, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the activity is dropped before its fields are cleared.
        this.target = null;

        target.root = null;
        target.toolbar = null;
        target.rl_finish = null;
        target.titleTv = null;
    }
}
