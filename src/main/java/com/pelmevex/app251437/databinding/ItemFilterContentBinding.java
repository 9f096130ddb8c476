/*
 * Binds the filter content item: a LinearLayout root holding a RecyclerView list and a
 * classification name TextView. bind looks up rv_select, then tv_classify_name, beneath the
 * inflated root. It builds the binding only when both exist; otherwise it throws, naming the first
 * id not found.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ItemFilterContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under rv_select and typed as android.support.v7.widget.RecyclerView, so the view
     * declared under that id must be of that class for the inferred cast to succeed.
     */
    @NonNull
    public final RecyclerView selectList;

    /**
     * Found under tv_classify_name.
     */
    @NonNull
    public final TextView classifyName;

    public ItemFilterContentBinding(@NonNull LinearLayout rootView,
                                    @NonNull RecyclerView selectList, @NonNull TextView classifyName) {
        this.rootView = rootView;
        this.selectList = selectList;
        this.classifyName = classifyName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterContentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflate, so the returned view is the layout root that bind searches.
        View root = inflater.inflate(R.layout.item_filter_content, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id records the lookup in progress, so a missing rv_select skips the tv_classify_name
        // search and is the id reported.
        missingId:
        {
            id = R.id.rv_select;
            RecyclerView selectList = ViewBindings.findChildViewById(rootView, id);
            if (selectList == null) {
                break missingId;
            }

            id = R.id.tv_classify_name;
            TextView classifyName = ViewBindings.findChildViewById(rootView, id);
            if (classifyName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ItemFilterContentBinding((LinearLayout) rootView, selectList, classifyName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
