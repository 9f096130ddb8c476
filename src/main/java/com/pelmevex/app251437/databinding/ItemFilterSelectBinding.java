/*
 * Binds the filter select item, a LinearLayout root with a single TextView under ltv_theme, which
 * is stored as themeText. inflate passes the root to bind. bind either finds that TextView and
 * builds the binding or throws with the id's resource name.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ItemFilterSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under the layout id ltv_theme.
     */
    @NonNull
    public final TextView themeText;

    public ItemFilterSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView ltvTheme) {
        this.rootView = rootView;
        // Assigns the ltvTheme argument to themeText.
        this.themeText = ltvTheme;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root itself, not the parent, is handed to bind.
        View root = inflater.inflate(R.layout.item_filter_select, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // With a single lookup, the block only serves to route a missing ltv_theme to the shared
        // error path below.
        missingId:
        {
            id = R.id.ltv_theme;
            TextView ltvTheme = ViewBindings.findChildViewById(rootView, id);
            if (ltvTheme == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new ItemFilterSelectBinding((LinearLayout) rootView, ltvTheme);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
