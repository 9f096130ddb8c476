/*
 * Binds the edit video item layout, a LinearLayout root with one ImageView child under sdv_crop.
 * inflate passes the root to bind. bind returns the binding when that child is found and otherwise
 * throws, naming the missing id.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ItemEditVideoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView sdvCrop;

    public ItemEditVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView sdvCrop) {
        this.rootView = rootView;
        this.sdvCrop = sdvCrop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditVideoBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.item_edit_video, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The labeled block is kept even with a single lookup, so a missing sdv_crop falls through
        // to the shared error path after the block.
        missingId:
        {
            id = R.id.sdv_crop;
            ImageView sdvCrop = ViewBindings.findChildViewById(rootView, id);
            if (sdvCrop == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new ItemEditVideoBinding((LinearLayout) rootView, sdvCrop);
        }
        // Turns the failing id into its resource name for the message, in the form
        // package:id/sdv_crop.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
