/*
 * Assigns the eight PaiCustomFragment view fields from a source view, each one found by a required
 * id and cast to its field type, and sets them back to null on unbind. A missing id makes
 * construction fail, and a second unbind throws IllegalStateException because the first one clears
 * target. After unbind, the fragment code that checks swipeRefreshLayout, rlUpload, tvUploadSize
 * or recyclerView for null sees these cleared fields.
 */
package com.pelmevex.app251437.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.DoubleTapTextView;
import com.pelmevex.app251437.wedgit.QFSwipeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class PaiCustomFragment_ViewBinding implements Unbinder {
    /**
     * This is the only state; a non-null value means the bindings are live.
     */
    private PaiCustomFragment target;

    public PaiCustomFragment_ViewBinding(PaiCustomFragment target, View source) {
        this.target = target;

        target.sdv_icon_pai = Utils.findRequiredViewAsType(source, R.id.sdv_icon_pai, "field 'sdv_icon_pai'", SimpleDraweeView.class);
        target.tvPai = Utils.findRequiredViewAsType(source, R.id.tv_pai, "field 'tvPai'", DoubleTapTextView.class);
        target.imv_pai = Utils.findRequiredViewAsType(source, R.id.imv_pai, "field 'imv_pai'", SimpleDraweeView.class);
        target.rlUpload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
        target.tvUploadSize = Utils.findRequiredViewAsType(source, R.id.tv_upload_size, "field 'tvUploadSize'", TextView.class);
        target.paifragment_tool_bar = Utils.findRequiredViewAsType(source, R.id.paifragment_tool_bar, "field 'paifragment_tool_bar'", Toolbar.class);
        // Cast to QFSwipeRefreshLayout to match the fragment's field type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", QFSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PaiCustomFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so that the guard above rejects any repeated call.
        this.target = null;

        target.sdv_icon_pai = null;
        target.tvPai = null;
        target.imv_pai = null;
        target.rlUpload = null;
        target.tvUploadSize = null;
        target.paifragment_tool_bar = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
