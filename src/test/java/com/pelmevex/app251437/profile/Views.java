package com.pelmevex.app251437.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds what a screen shows. */
final class Views {
    private Views() {
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Like withText, also in every row of a list as its adapter binds it (lists may be laid out with no height). */
    @SuppressWarnings("unchecked")
    static TextView listed(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() : null;
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.onCreateViewHolder((RecyclerView) v, a.getItemViewType(i));
            a.onBindViewHolder(h, i);
            TextView t = listed(h.itemView, text);
            if (t != null) return t;
        }
        for (int i = 0; a == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = listed(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }
}
