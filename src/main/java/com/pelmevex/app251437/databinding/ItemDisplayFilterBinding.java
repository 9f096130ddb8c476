/*
 * Binds the display filter item layout, whose ConstraintLayout root holds a circular image and a
 * label. inflate passes the root to bind. bind looks up imv_filter, then tv_filter, and builds the
 * binding only if both exist; otherwise it throws with the name of the first missing id.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDisplayFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView imvFilter;

    @NonNull
    public final TextView tvFilter;

    public ItemDisplayFilterBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull CircleImageView imvFilter, @NonNull TextView tvFilter) {
        // Stores the views without checking them. The bind path is the one that guarantees each
        // field is non-null.
        this.rootView = rootView;
        this.imvFilter = imvFilter;
        this.tvFilter = tvFilter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDisplayFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDisplayFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is the layout root, which is the view bind
        // searches beneath.
        View root = inflater.inflate(R.layout.item_display_filter, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDisplayFilterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // If imv_filter is missing, the block exits before tv_filter is searched, so each call
        // reports at most one missing id.
        missingId:
        {
            id = R.id.imv_filter;
            CircleImageView imvFilter = ViewBindings.findChildViewById(rootView, id);
            if (imvFilter == null) {
                break missingId;
            }

            id = R.id.tv_filter;
            TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new ItemDisplayFilterBinding((ConstraintLayout) rootView, imvFilter, tvFilter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
