package com.pelmevex.app251437.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.StandIn;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.util.AccountUtil;

/** Registers users on the API stand-in (phone + SMS code) and logs them in through the app's AccountUtil. */
final class ChatUsers {
    private static int next = (int) (System.nanoTime() % 1000000);

    static UsersEntity register(String name) throws Exception {
        String phone = "137" + String.format("%08d", next++);
        post("user/send-verify-code", "{\"phone\":\"" + phone + "\",\"type\":0}");
        post("user/check-verify-code", "{\"phone\":\"" + phone + "\",\"code\":\"" + TestApp.server.getSmsCode(phone) + "\"}");
        return JSON.parseObject(post("user/register", "{\"username\":\"" + name + next + "\",\"password\":\"secret1\",\"phone\":\"" + phone + "\"}").toJSONString(), UsersEntity.class);
    }

    /** The app's own switch of account: log the current user out, then take the user's fresh log-in reply. */
    static void login(final UsersEntity user) throws Exception {
        final UsersEntity fresh = JSON.parseObject(post("user/login", "{\"username\":\"" + user.getData().getUsername() + "\",\"password\":\"secret1\"}").toJSONString(), UsersEntity.class);
        AccountUtil.logout2(MyApplication.getInstance(), new AccountUtil.LogoutCallback() {
            public void onStart() {
            }

            public void onSuccess3() {
                AccountUtil.onLoginSuccess(MyApplication.getInstance(), fresh);
            }

            public void onFailure(String error) {
                throw new AssertionError(error);
            }
        });
    }

    /**
     * The shown TextView under root with exactly this text, or null. Lists are laid out on a
     * phone-sized area and scrolled through row by row: the generated layouts leave some lists
     * 0 pixels high and make each row as high as its list.
     */
    static TextView find(View root, String text) {
        int rows = root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null ? ((RecyclerView) root).getAdapter().getItemCount() : 1;
        for (int row = 0; row < Math.max(rows, 1); row++) {
            if (root instanceof RecyclerView || root instanceof AbsListView) {
                if (root instanceof RecyclerView) {
                    ((RecyclerView) root).scrollToPosition(row);
                }
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 720, 1280);
            }
            if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim()) && root.isShown()) {
                return (TextView) root;
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the row (the nearest clickable parent) of the shown text under root, once it shows. */
    static void tap(final View root, final String text) throws Exception {
        com.pelmevex.app251437.Wait.until(() -> find(root, text) != null, 5);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static JSONObject post(String path, String params) throws Exception {
        return StandIn.post(path, "data", "{\"params\":" + params + "}");
    }
}
