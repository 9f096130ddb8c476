/*
 * Fills the root, toolbar, finish-area and title fields of a NovelActivity by looking up the novel
 * layout's ids in a source view, and sets them back to null on unbind. Each binding serves one
 * activity and can be unbound only once.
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

public class NovelActivity_ViewBinding implements Unbinder {
    public NovelActivity target;

    @UiThread
    public NovelActivity_ViewBinding(NovelActivity target) {
        // Defaults the source to the decor view, which covers everything the activity inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NovelActivity_ViewBinding(NovelActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class causes an exception that names the quoted
        // field.
        target.root = Utils.findRequiredViewAsType(source, R.id.ll_novel, "field 'root'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_novel, "field 'toolbar'", Toolbar.class);
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.finish_novel, "field 'rl_finish'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_novel, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NovelActivity target = this.target;
        // Calling unbind again throws, because the target reference is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding releases the activity before clearing its fields.
        this.target = null;

        target.root = null;
        target.toolbar = null;
        target.rl_finish = null;
        target.titleTv = null;
    }
}
