/*
 * Binds the filter theme item: a LinearLayout root whose one required child is a TextSpaceView
 * under tv_name. bind returns the binding when that child is present and of that class, and
 * otherwise throws, naming the missing id.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.TextSpaceView;

public final class ItemFilterThemeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as TextSpaceView, so the view under tv_name must be that class, or the generic
     * lookup's cast throws ClassCastException.
     */
    @NonNull
    public final TextSpaceView name;

    public ItemFilterThemeBinding(@NonNull LinearLayout rootView, @NonNull TextSpaceView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so no container layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterThemeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens by hand below so that
        // bind receives the root.
        View root = inflater.inflate(R.layout.item_filter_theme, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterThemeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id holds the id being searched, so a missing tv_name is the id the exception names.
        missingId:
        {
            id = R.id.tv_name;
            TextSpaceView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ItemFilterThemeBinding((LinearLayout) rootView, name);
        }
        // Resolves the numeric id to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
