/*
 * Binds the discover grid item layout: a LinearLayout root holding a title TextView, a
 * RecyclerView and two divider views. inflate builds the view tree and passes its root to bind.
 * bind resolves the four children by id in the order name, recyclerView, view_top_divider,
 * view_top_divider_line. It constructs the binding only when every lookup succeeds. The first id
 * that is not found stops the lookups and is reported by name in a NullPointerException.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ItemDiscoverGridviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View viewTopDivider;

    @NonNull
    public final View viewTopDividerLine;

    public ItemDiscoverGridviewBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
                                       @NonNull RecyclerView recyclerView, @NonNull View viewTopDivider,
                                       @NonNull View viewTopDividerLine) {
        this.rootView = rootView;
        this.name = name;
        this.recyclerView = recyclerView;
        this.viewTopDivider = viewTopDivider;
        this.viewTopDividerLine = viewTopDividerLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscoverGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflate with no parent. The root then takes default layout
        // params when it is added to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscoverGridviewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so bind receives the root view rather than the parent
        // that an attached inflate would return.
        View root = inflater.inflate(R.layout.item_discover_gridview, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscoverGridviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Every lookup overwrites id before it searches, so one shared error path after the block
        // serves all four checks.
        missingId:
        {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // findChildViewById searches the descendants of rootView. Its result is cast to the
            // declared type by generic inference, so a view of another class under this id throws
            // ClassCastException.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.view_top_divider;
            View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewTopDivider == null) {
                break missingId;
            }

            id = R.id.view_top_divider_line;
            View viewTopDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTopDividerLine == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null, which is what the @NonNull
            // annotations on the fields rely on.
            return new ItemDiscoverGridviewBinding((LinearLayout) rootView, name, recyclerView,
                    viewTopDivider, viewTopDividerLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
