/*
 * Connects SelectContactsActivity's fields to views found by id in the given root. It also
 * attaches click listeners to ll_search, btn_back and cancel, and each listener calls the
 * activity's onClick with the clicked view so the id switch there can route it. unbind nulls the
 * fields, drops the target, and removes the three listeners.
 */
package com.pelmevex.app251437.activity.My;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.IndexableListView;

public class SelectContactsActivity_ViewBinding implements Unbinder {
    private SelectContactsActivity target;

    /**
     * References to the clickable views are kept here, so unbind can detach their listeners after
     * it has nulled the activity's fields.
     */
    private View llSearchView;
    private View btnBackView;
    private View cancelView;

    public SelectContactsActivity_ViewBinding(final SelectContactsActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing. The description string names the field and
        // method for that error message.
        View llSearchClick = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(llSearchClick, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = llSearchClick;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so one tap cannot run onClick twice.
        llSearchClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The view is forwarded so the activity's switch on view id picks the action.
                target.onClick(view);
            }
        });

        // Views with no click handler are only looked up and cast to their field type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        View btnBackClick = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(btnBackClick, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
        btnBackView = btnBackClick;
        btnBackClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.ilvContent = Utils.findRequiredViewAsType(source, R.id.ilv_content, "field 'ilvContent'", IndexableListView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View cancelClick = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(cancelClick, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = cancelClick;
        cancelClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SelectContactsActivity target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSearch = null;
        target.toolbar = null;
        target.btnBack = null;
        target.ilvContent = null;

        target.rlSearch = null;
        target.etSearchContent = null;
        target.recyclerView = null;
        target.cancel = null;

        // Removing the listeners releases the anonymous classes, which keep a reference to the
        // activity.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
