/*
 * Binds the fan detail row: a RelativeLayout root holding an avatar, a divider, a follow icon,
 * three text views and a user level view. inflate creates the view tree and passes it to bind.
 * bind looks up the seven children by id in a fixed order and constructs the binding only when all
 * are found. The first missing id ends the search and is reported in a NullPointerException, so
 * later ids in the list are not checked. All fields point into the same view tree that getRoot
 * returns.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.qianfanyun.base.wedgit.LayerIconsAvatar;
import com.pelmevex.app251437.wedgit.UserLevelLayout;

public final class ItemFansDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found under the layout id ca_avatar.
     */
    @NonNull
    public final LayerIconsAvatar avatar;

    /**
     * Found under the layout id divier.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView followParticipate;

    /**
     * Found under tv_bak_name; the tv_ prefix of the text view ids is dropped in these field
     * names.
     */
    @NonNull
    public final TextView bakName;

    @NonNull
    public final TextView sign;

    @NonNull
    public final TextView username;

    @NonNull
    public final UserLevelLayout userLevel;

    public ItemFansDetailBinding(@NonNull RelativeLayout rootView, @NonNull LayerIconsAvatar avatar,
                                 @NonNull View divider, @NonNull ImageView followParticipate,
                                 @NonNull TextView bakName, @NonNull TextView sign,
                                 @NonNull TextView username, @NonNull UserLevelLayout userLevel) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.divider = divider;
        this.followParticipate = followParticipate;
        this.bakName = bakName;
        this.sign = sign;
        this.username = username;
        this.userLevel = userLevel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFansDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFansDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives the RelativeLayout root rather than the parent.
        View root = inflater.inflate(R.layout.item_fans_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFansDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The search order matches the constructor's argument order. For example, if both tv_sign
        // and user_level are missing, only tv_sign is named, because the break happens at the
        // first failure.
        missingId:
        {
            id = R.id.ca_avatar;
            LayerIconsAvatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.divier;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.follow_participate;
            ImageView followParticipate = ViewBindings.findChildViewById(rootView, id);
            if (followParticipate == null) {
                break missingId;
            }

            id = R.id.tv_bak_name;
            TextView bakName = ViewBindings.findChildViewById(rootView, id);
            if (bakName == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            TextView sign = ViewBindings.findChildViewById(rootView, id);
            if (sign == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            id = R.id.user_level;
            // The inferred cast throws ClassCastException if the view under user_level is not a
            // UserLevelLayout.
            UserLevelLayout userLevel = ViewBindings.findChildViewById(rootView, id);
            if (userLevel == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, and it runs only after all seven lookups
            // succeeded.
            return new ItemFansDetailBinding((RelativeLayout) rootView, avatar, divider, followParticipate,
                    bakName, sign, username, userLevel);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
