package com.pelmevex.app251437.forum;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.StandIn;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.util.UserManager;

/** Registers a user on the API stand-in by phone (SMS code) and signs the app in with the reply. */
final class Users {
    private static int next = (int) (System.nanoTime() % 1000000);

    static UserDataEntity signIn(String name) throws Exception {
        String phone = "139" + String.format("%08d", next++);
        post("user/send-verify-code", "{\"phone\":\"" + phone + "\",\"type\":0}");
        post("user/check-verify-code", "{\"phone\":\"" + phone + "\",\"code\":\"" + TestApp.server.getSmsCode(phone) + "\"}");
        JSONObject r = post("user/register", "{\"username\":\"" + name + next + "\",\"password\":\"secret1\",\"phone\":\"" + phone + "\"}");
        UserDataEntity u = r.getObject("data", UserDataEntity.class);
        UserManager.getInstance().saveUser(u);
        return u;
    }

    static JSONObject post(String path, String params) throws Exception {
        return post(path, params, null);
    }

    /** Posts as the app does: data = {"params": ...}, and the user's uid and login token when given. */
    static JSONObject post(String path, String params, UserDataEntity u) throws Exception {
        String data = "{\"params\":" + params + "}";
        return u == null ? StandIn.post(path, "data", data) : StandIn.post(path, "data", data, "user_id", String.valueOf(u.getUid()), "login_token", u.getLogin_token());
    }
}
