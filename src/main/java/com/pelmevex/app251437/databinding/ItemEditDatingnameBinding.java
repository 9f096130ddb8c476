/*
 * Binds a layout whose root is itself a TextView, so no child lookup is needed. bind casts the
 * root and uses it for both fields.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app251437.R;

public final class ItemEditDatingnameBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView text;

    public ItemEditDatingnameBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditDatingnameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditDatingnameBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflate returns the TextView root itself, which is the view bind casts.
        View root = inflater.inflate(R.layout.item_edit_datingname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditDatingnameBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the cast without error and produce a binding
        // with null fields. The check fails early instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // rootView and text point to the same TextView, so a change made through either field acts
        // on that one view. A root of any other type throws ClassCastException at the cast above.
        return new ItemEditDatingnameBinding(textView, textView);
    }
}
