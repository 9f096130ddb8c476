package com.pelmevex.app251437.profile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.util.UserManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server.getBaseUrl() + "v3_1/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return JSON.parseObject(body.toString("UTF-8"));
    }
}
