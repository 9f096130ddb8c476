/*
 * Connects nine view fields of NewDetailVideoFragment to views looked up by id under the given
 * root view. They cover the list, the top bar, the progress bar, the drag-out layout and the
 * circular task progress. unbind nulls the same nine fields and the stored target, so the fragment
 * keeps no view references afterwards. Calling unbind twice throws IllegalStateException.
 */
package com.pelmevex.app251437.fragment.pai;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.DragOutLayout;
import com.pelmevex.app251437.wedgit.previewredpacket.CircleTaskProgress;

public class NewDetailVideoFragment_ViewBinding implements Unbinder {
    public NewDetailVideoFragment target;

    @UiThread
    public NewDetailVideoFragment_ViewBinding(NewDetailVideoFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class makes the constructor
        // throw, so the layout must provide all nine ids with matching view types.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        target.flShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'flShare'", FrameLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        // The progressBar field is bound to the id progressbar; a rename on either side must keep
        // this pairing.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.dragOutLayout = Utils.findRequiredViewAsType(source, R.id.dragOutLayout, "field 'dragOutLayout'", DragOutLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        target.circle_task_progress = Utils.findRequiredViewAsType(source, R.id.circle_task_progress, "field 'circle_task_progress'", CircleTaskProgress.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewDetailVideoFragment target = this.target;
        // Guards against unbinding twice, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.flBack = null;
        target.flShare = null;
        target.llTop = null;
        target.flContent = null;
        target.progressBar = null;
        target.dragOutLayout = null;
        target.titleLayout = null;
        target.circle_task_progress = null;
    }
}
