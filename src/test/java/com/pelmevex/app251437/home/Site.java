package com.pelmevex.app251437.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.StandIn;
import com.pelmevex.app251437.TestApp;


/** Other users' posts at the API stand-in (sign-up by SMS code, publish), and the rows a screen's lists show. */
final class Site {
    private static int next = (int) (System.nanoTime() % 1000000);

    private Site() {
    }

    /** A new user's form fields: user_id, login_token. */
    static String[] user() throws Exception {
        String phone = "137" + String.format("%08d", next++);
        post("user/send-verify-code", "phone", phone);
        post("user/check-verify-code", "phone", phone, "code", TestApp.server.getSmsCode(phone));
        JSONObject u = post("user/register", "username", "home" + next, "password", "secret1", "phone", phone).getJSONObject("data");
        return new String[]{"user_id", u.getString("uid"), "login_token", u.getString("login_token")};
    }

    /** The user's thread in the first forum; its data. */
    static JSONObject thread(String[] user, String title) throws Exception {
        return post("thread-publish", user[0], user[1], user[2], user[3], "fid", "1", "title", title,
                "content", "[{\"inputContent\":\"" + title + " 正文\"}]").getJSONObject("data");
    }

    static JSONObject post(String path, String... kv) throws Exception {
        JSONObject reply = StandIn.post(path, kv);
        if (reply.getIntValue("ret") != 0) throw new AssertionError(path + ": " + reply);
        return reply;
    }

    /** The panel laid out 720 wide at its full height, as on a screen with room for it (the generated layouts leave it little). */
    static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 720, v.getMeasuredHeight());
        return v;
    }

    /** The shown view under v whose text holds the text, or null. */
    static TextView text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) return ((TextView) v).getText().toString().contains(text) ? (TextView) v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The shown row (a list's row as its adapter binds it, or a view) holding the text, or null. */
    @SuppressWarnings("unchecked")
    static View row(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
            for (int i = 0; a != null && i < a.getItemCount(); i++) {
                RecyclerView.ViewHolder h = a.onCreateViewHolder(list, a.getItemViewType(i));
                a.onBindViewHolder(h, i);
                View r = row(laidOut(h.itemView), text);
                if (r != null) return r instanceof TextView ? h.itemView : r; // the innermost row
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            if (v instanceof ViewPager && g.getChildCount() == 0 && ((ViewPager) v).getAdapter() != null
                    && ((ViewPager) v).getAdapter().getCount() > ((ViewPager) v).getCurrentItem()) {
                ((ViewPager) v).getAdapter().instantiateItem(g, ((ViewPager) v).getCurrentItem()); // a pager out of a window makes no page
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = row(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }
}
