/*
 * Wraps the ad carousel item layout and keeps direct references to its LinearLayout root and four
 * child views, so callers do not repeat id lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by id in a fixed order and creates the binding
 * only when all four are present. If the layout lacks any of those ids, bind throws instead of
 * returning a partial binding. The fields are final and are set once in the constructor.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.CyclePaiViewPager;
import com.pelmevex.app251437.wedgit.CircleIndicator;

public final class ItemDiscoverAdViewpagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View adLine;

    @NonNull
    public final RelativeLayout viewpagerLayout;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final CyclePaiViewPager viewpager;

    public ItemDiscoverAdViewpagerBinding(@NonNull LinearLayout rootView, @NonNull View adLine,
                                          @NonNull RelativeLayout viewpagerLayout, @NonNull CircleIndicator indicator,
                                          @NonNull CyclePaiViewPager viewpager) {
        this.rootView = rootView;
        this.adLine = adLine;
        this.viewpagerLayout = viewpagerLayout;
        this.indicator = indicator;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscoverAdViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscoverAdViewpagerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that the returned view is the layout root itself;
        // inflating with true would return the parent instead. The parent is still passed so the
        // inflater can create matching layout params for the root.
        View root = inflater.inflate(R.layout.item_discover_ad_viewpager, parent, false);
        if (attachToParent) {
            // Attaching by hand gives the same tree as inflating with attach set to true. When
            // attachToParent is true, parent must be non-null, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscoverAdViewpagerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Each step sets id before its lookup, so a break leaves id on the first view not found.
        // For example, if ad_line exists but discover_viewpager_layout does not, the exception
        // names discover_viewpager_layout and the indicator and viewpager lookups never run.
        missingId:
        {
            id = R.id.ad_line;
            View adLine = ViewBindings.findChildViewById(rootView, id);
            if (adLine == null) {
                break missingId;
            }

            id = R.id.discover_viewpager_layout;
            RelativeLayout viewpagerLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerLayout == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.viewpager;
            CyclePaiViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Any other root type throws
            // ClassCastException here, after all four children were found.
            return new ItemDiscoverAdViewpagerBinding((LinearLayout) rootView, adLine, viewpagerLayout,
                    indicator, viewpager);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
