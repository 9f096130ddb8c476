package com.pelmevex.app251437.forum;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Reads what a screen shows. */
final class Screens {
    /** True when a shown TextView under the view holds the text. */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list's row (bound by its own adapter, laid out or not) that shows the text; null when none. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, String text) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = list.getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            if (shows(h.itemView, text)) {
                return h.itemView;
            }
        }
        return null;
    }
}
