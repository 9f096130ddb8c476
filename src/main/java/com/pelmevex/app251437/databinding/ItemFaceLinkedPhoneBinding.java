/*
 * Binds the face linked phone item layout, a ConstraintLayout root with one TextView child. bind
 * finds that child under tv_item_face_linked_phone and stores it in linkedPhoneText. If the child
 * is absent, bind throws with the id's resource name.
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

public final class ItemFaceLinkedPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The field name differs from the layout id; this view is found under
     * tv_item_face_linked_phone.
     */
    @NonNull
    public final TextView linkedPhoneText;

    public ItemFaceLinkedPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemFaceLinkedPhone) {
        this.rootView = rootView;
        // Assigns the tvItemFaceLinkedPhone argument to linkedPhoneText.
        this.linkedPhoneText = tvItemFaceLinkedPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaceLinkedPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaceLinkedPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflate returns the root itself, which bind needs because it searches for the
        // child beneath that root.
        View root = inflater.inflate(R.layout.item_face_linked_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaceLinkedPhoneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id keeps the id being searched, so the code after the block can name it if the lookup
        // fails.
        missingId:
        {
            id = R.id.tv_item_face_linked_phone;
            TextView tvItemFaceLinkedPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvItemFaceLinkedPhone == null) {
                break missingId;
            }

            // Reached only when the TextView was found. The root must be a ConstraintLayout, or
            // the cast throws.
            return new ItemFaceLinkedPhoneBinding((ConstraintLayout) rootView, tvItemFaceLinkedPhone);
        }
        // getResourceName gives the readable package:id/entry form of the failing id for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
