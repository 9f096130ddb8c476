package com.pelmevex.app251437.profile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.StandIn;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.util.UserManager;


/** Users of the tests: registered at the API stand-in by phone (its SMS code read back), logged in through UserManager. */
final class Accounts {
    private static int count;

    private Accounts() {
    }

    /** Registers a new user (unique name from the prefix) and logs it in on the device. */
    static UserDataEntity login(String prefix) throws Exception {
        String phone = String.format("137%08d", (System.nanoTime() / 1000 + ++count) % 100000000);
        post("user/send-verify-code", "phone", phone, "type", "0");
        post("user/check-verify-code", "phone", phone, "code", TestApp.server.getSmsCode(phone));
        JSONObject r = post("user/register", "username", prefix + phone.substring(5), "password", "secret1", "phone", phone);
        UserDataEntity u = JSON.parseObject(r.getString("data"), UserDataEntity.class);
        if (u == null) throw new AssertionError(r.toString());
        login(u);
        return u;
    }

    static void login(UserDataEntity u) {
        UserManager.getInstance().saveUser(u);
    }

    /** A form post to the stand-in as another device would send it. */
    static JSONObject post(String path, String... kv) throws Exception {
        return StandIn.post(path, kv);
    }
}
