package com.pelmevex.app251437.pai;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.Wait;

/** Reads what the pai screens show: a text in a view tree, or in a list's rows as its adapter binds them (lists the test host lays out with no height). */
final class PaiScreens {
    private PaiScreens() {
    }

    /** The shown TextView holding the text, or null. */
    static TextView text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof RecyclerView) return listed((RecyclerView) v, text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the view or the nearest enclosing view that takes clicks (a list row). */
    static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Pulls the list down to reload it, as a person does once the screen is laid out (a first answer can come before its pages exist on the test host). */
    static void pull(View swipe) throws Exception {
        Wait.run(300);
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    /** Binds each row of the list as the list would and looks for the text in it. */
    @SuppressWarnings("unchecked")
    static TextView listed(RecyclerView list, String text) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.onCreateViewHolder(list, a.getItemViewType(i));
            a.onBindViewHolder(h, i);
            TextView t = text(h.itemView, text);
            if (t != null) return t;
        }
        return null;
    }

    /** The row of the list that shows the text, as its adapter binds it; -1 if none. */
    static int row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(bound(list, i), text) != null) return i;
        }
        return -1;
    }

    /** The list's row at the position, as its adapter binds it. */
    @SuppressWarnings("unchecked")
    static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        RecyclerView.ViewHolder h = a.onCreateViewHolder(list, a.getItemViewType(position));
        a.onBindViewHolder(h, position);
        return h.itemView;
    }
}
