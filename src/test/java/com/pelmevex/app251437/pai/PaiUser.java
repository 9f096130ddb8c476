package com.pelmevex.app251437.pai;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.StandIn;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.util.UserManager;


/** Registers users at the stand-in (phone, SMS code, sign-up), logs one in through the app's UserManager, seeds moments. */
final class PaiUser {
    private PaiUser() {
    }

    static UserDataEntity login(String name, String phone) throws Exception {
        UserDataEntity user = register(name, phone);
        UserManager.getInstance().saveUser(user);
        return user;
    }

    static UserDataEntity register(String name, String phone) throws Exception {
        post("user/send-verify-code", "phone", phone);
        post("user/check-verify-code", "phone", phone, "code", TestApp.server.getSmsCode(phone));
        JSONObject reply = post("user/register", "username", name, "password", "secret1", "phone", phone);
        return JSON.parseObject(reply.getString("data"), UserDataEntity.class);
    }

    /** The user's text moment at the stand-in, with the place given (latitude, longitude, address); its id. */
    static String publish(UserDataEntity user, String text, String... place) throws Exception {
        String[] kv = {"user_id", "" + user.getUid(), "login_token", user.getLogin_token(), "content", text, "latitude", "", "longitude", "", "address", ""};
        for (int i = 0; i < place.length; i++) kv[7 + 2 * i] = place[i];
        return post("publish", kv).getJSONObject("data").getString("id");
    }

    static JSONObject post(String path, String... kv) throws Exception {
        JSONObject reply = StandIn.post(path, kv);
        if (reply.getIntValue("ret") != 0) throw new AssertionError(path + ": " + reply);
        return reply;
    }
}
