// Stand-in for the app's web API (accounts): log-in, registration by phone with SMS and captcha codes (phones of the listed countries), password change and reset, phone binding, sign-in service accounts, account deletion, session status, gold level.
package apistub;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/** Answers in the fields of UsersEntity / BaseResponseEntity<UserDataEntity>, SimpleReplyEntity, BaseResultEntity, VerifyCodeEntiry, UserStatusEntity, ResultGoldLevelEntity, JoinMeetEntity. */
class AccountRoutes {

    static void register(ApiServer s) {
        Store st = s.store;
        s.route(r -> login(st, r), "user/login");
        s.route(r -> register(st, r), "user/register");
        s.route(r -> st.byName(r.str("username")) == null ? Req.ok(null) : Req.fail(1, "用户名已被注册"), "user/check-username");
        s.route(r -> sendCode(st, r, r.num("type") == 0 ? NEW_PHONE : 0), "user/send-verify-code");
        s.route(r -> sendCode(st, r, KNOWN_PHONE), "user/send-for-login");
        s.route(r -> checkCode(st, r), "user/check-verify-code");
        s.route(r -> codeLogin(st, r), "user/verifycode-login");
        s.route(r -> Req.ok(open(st)), "user/allow-open-image-verifycode");
        s.route(r -> Req.ok(countries()), "refresh-account");
        s.route(r -> captcha(st, r), "user/authcode");
        s.route(r -> Req.ok(status(r.user() != null)), "user/user-status", "update-status");
        s.route(r -> goldLevel(st, r), "user/gold-level");
        s.route(r -> changePassword(st, r), "user/change-pwd");
        s.route(r -> sendMyCode(st, r), "user/send-my-verify-code");
        s.route(r -> resetPassword(st, r), "user/reset-pwd");
        s.route(r -> changePhone(st, r), "change-phone");
        Map<String, Integer> thirdIds = new HashMap<>(); // "weibotype:openId" (lower case) of a sign-in service -> uid
        s.route(r -> thirdLogin(st, thirdIds, r), "login-third-party");
        s.route(r -> thirdRegister(st, thirdIds, r), "register-third-party");
        s.route(r -> bindByPassword(st, thirdIds, r), "bind-third-party");
        s.route(r -> r.user() == null ? Req.fail(1, "请先登录") : bindSigned(thirdIds, r.user().uid, r), "bind-third");
        Set<Integer> leaving = new HashSet<>(); // users who applied to delete their account
        st.settings.put("delete_user_agreement", "注销后，帐号的资料与记录将无法找回。");
        s.route(r -> r.user() == null ? Req.fail(1, "请先登录") : Req.ok(cancelStatus(st, leaving.contains(r.user().uid))), "user/cancel-status");
        s.route(r -> r.user() == null ? Req.fail(1, "请先登录")
                : leaving.add(r.user().uid) ? Req.ok("") : Req.fail(1, "注销申请审核中"), "user/cancel-account");
        s.route(r -> r.user() == null ? Req.fail(1, "请先登录") : Req.ok(bindThird(thirdIds, r.user().uid)), "load-cr");
        s.route(r -> {
            Store.User u = st.users.get(r.num("uid"));
            return Req.ok(u != null && u.joinMeet ? 1 : 0);
        }, "user/is-join-meet");
    }

    /** username (or phone) and password (base64-coded when encode=1); ret 2: no such user or wrong password, as the account switcher reads it. */
    static JSONObject login(Store st, Req r) {
        String name = r.str("username");
        String password = r.str("password");
        if (r.num("encode") == 1) {
            try {
                password = new String(Base64.getMimeDecoder().decode(password), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return Req.fail(1, "密码格式错误");
            }
        }
        Store.User u = st.byName(name);
        if (u == null) {
            u = st.byPhone(name);
        }
        if (u == null) {
            return Req.fail(2, "用户不存在");
        }
        if (!st.checkPassword(u, password)) {
            return Req.fail(2, "密码错误");
        }
        st.login(u);
        return Req.reply(0, "登录成功", st.userJson(u, true));
    }

    /** username, password, phone (checked by SMS code first when phone registration is on), gender, code (captcha). */
    static JSONObject register(Store st, Req r) {
        String username = r.str("username");
        String password = r.str("password");
        String phone = r.str("phone");
        if (username.isEmpty()) {
            return Req.fail(1, "请输入用户名");
        }
        if (st.byName(username) != null) {
            return Req.fail(1, "用户名已被注册");
        }
        if (password.length() < 6) {
            return Req.fail(1, "密码至少6位");
        }
        if (!phone.isEmpty() && st.byPhone(phone) != null) {
            return Req.fail(705, "该手机已被注册");
        }
        if (st.settings.getIntValue("open_phone_reg") == 1 && !st.verifiedPhones.contains(phone)) {
            return Req.fail(1, "请先验证手机号");
        }
        if (!captchaOk(st, r)) {
            return Req.fail(1, "图形验证码错误");
        }
        st.verifiedPhones.remove(phone);
        Store.User u = st.register(username, password, phone, r.num("gender"));
        st.login(u);
        return Req.reply(0, "注册成功", st.userJson(u, true));
    }

    static final int NEW_PHONE = 1, KNOWN_PHONE = 2;

    /** Sends an SMS code to phone; for registration (type 0) the phone must be new, for log-in it must belong to a user. */
    static JSONObject sendCode(Store st, Req r, int need) {
        String phone = r.str("phone");
        if (phone.isEmpty()) {
            return Req.fail(1, "请输入手机号");
        }
        boolean known = st.byPhone(phone) != null;
        if (need == NEW_PHONE && known) {
            return Req.fail(705, "该手机已被注册");
        }
        if (need == KNOWN_PHONE && !known) {
            return Req.fail(1, "该手机号未注册");
        }
        if (!captchaOk(st, r)) {
            return Req.fail(1, "图形验证码错误");
        }
        st.sendCode(phone);
        return Req.reply(0, "验证码已发送", null);
    }

    static JSONObject checkCode(Store st, Req r) {
        String phone = r.str("phone");
        if (!st.useCode(phone, r.str("code"))) {
            return Req.fail(1, "验证码错误");
        }
        st.verifiedPhones.add(phone);
        return Req.reply(0, "验证成功", null);
    }

    static JSONObject codeLogin(Store st, Req r) {
        String phone = r.str("phone");
        Store.User u = st.byPhone(phone);
        if (u == null) {
            return Req.fail(1, "该手机号未注册");
        }
        if (!st.useCode(phone, r.str("code"))) {
            return Req.fail(1, "验证码错误");
        }
        if (r.user() != u) {
            st.login(u); // a signed-in user proving the own phone keeps the session
        }
        return Req.reply(0, "登录成功", st.userJson(u, true));
    }

    /** Logs in the user bound to a sign-in service's openId; ret 1008 when none is bound yet. */
    static JSONObject thirdLogin(Store st, Map<String, Integer> thirdIds, Req r) {
        Integer uid = thirdIds.get(r.str("weiboType").toLowerCase() + ":" + r.str("openId"));
        if (uid == null) {
            return Req.fail(1008, "请先绑定帐号");
        }
        Store.User u = st.users.get(uid);
        st.login(u);
        return Req.reply(0, "登录成功", st.userJson(u, true));
    }

    /** A new user for a sign-in service's openId (username, gender, phone optional); no password of its own. */
    static JSONObject thirdRegister(Store st, Map<String, Integer> thirdIds, Req r) {
        String key = r.str("weiboType").toLowerCase() + ":" + r.str("openId");
        String username = r.str("username");
        String phone = r.str("phone");
        if (r.str("openId").isEmpty() || thirdIds.containsKey(key)) {
            return Req.fail(1, "该帐号已绑定");
        }
        if (username.isEmpty() || st.byName(username) != null) {
            return Req.fail(1, username.isEmpty() ? "请输入用户名" : "用户名已被注册");
        }
        if (!phone.isEmpty() && st.byPhone(phone) != null) {
            return Req.fail(705, "该手机已被注册");
        }
        Store.User u = st.register(username, st.token(), phone, r.num("gender"));
        thirdIds.put(key, u.uid);
        st.login(u);
        return Req.reply(0, "注册成功", st.userJson(u, true));
    }

    /** Binds phone (type 0) or replaces old_phone by it (type 1) for the signed-in user, proved by the code sent to phone. */
    static JSONObject changePhone(Store st, Req r) {
        Store.User u = r.user();
        String phone = r.str("phone");
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        if (r.num("type") == 1 && !u.phone.equals(r.str("old_phone"))) {
            return Req.fail(1, "原手机号不符");
        }
        if (st.byPhone(phone) != null) {
            return Req.fail(705, "该手机已被注册");
        }
        if (!st.useCode(phone, r.str("code"))) {
            return Req.fail(1, "验证码错误");
        }
        u.phone = phone;
        return Req.reply(0, "绑定成功", null);
    }

    /** The user's account deletion: applied (status 1) or not, and the site's terms for it. */
    static JSONObject cancelStatus(Store st, boolean applied) {
        JSONObject o = new JSONObject();
        o.put("status", applied ? 1 : 0);
        o.put("delete_user_agreement", st.settings.getString("delete_user_agreement"));
        o.put("delete_user_agreement_link", "");
        return o;
    }

    /** The sign-in services of the "third" numbers the account screen sends (1 QQ, 2 WeChat, else Weibo), as the sign-in screens name them. */
    static final String[] PLATFORMS = {"sinaweibo", "qq", "wechat"};

    /** Links a sign-in service's openid (openid, weibotype) to the account of username and password. */
    static JSONObject bindByPassword(Store st, Map<String, Integer> thirdIds, Req r) {
        String key = r.str("weibotype").toLowerCase() + ":" + r.str("openid");
        Store.User u = st.byName(r.str("username"));
        if (u == null || !st.checkPassword(u, r.str("password"))) {
            return Req.fail(1, "用户名或密码错误");
        }
        if (r.str("openid").isEmpty() || thirdIds.containsKey(key)) {
            return Req.fail(1, "该帐号已绑定");
        }
        thirdIds.put(key, u.uid);
        return Req.reply(0, "绑定成功", null);
    }

    /** The signed-in user binds (type 0) the openid of service "third", or unbinds (type 1) the own one of it. */
    static JSONObject bindSigned(Map<String, Integer> thirdIds, int uid, Req r) {
        String platform = PLATFORMS[r.num("third") == 1 || r.num("third") == 2 ? r.num("third") : 0] + ":";
        if (r.num("type") != 0) {
            return thirdIds.entrySet().removeIf(e -> e.getKey().startsWith(platform) && e.getValue() == uid)
                    ? Req.reply(0, "解绑成功", null) : Req.fail(1, "未绑定");
        }
        boolean own = thirdIds.keySet().stream().anyMatch(k -> k.startsWith(platform) && thirdIds.get(k) == uid);
        if (r.str("openid").isEmpty() || own || thirdIds.containsKey(platform + r.str("openid"))) {
            return Req.fail(1, "该帐号已绑定");
        }
        thirdIds.put(platform + r.str("openid"), uid);
        return Req.reply(0, "绑定成功", null);
    }

    /** Which sign-in services are bound to the user. */
    static JSONObject bindThird(Map<String, Integer> thirdIds, int uid) {
        JSONObject o = new JSONObject();
        String[] keys = {"is_bind_wb", "is_bind_qq", "is_bind_wx"};
        for (int i = 0; i < 3; i++) {
            String platform = PLATFORMS[i] + ":";
            o.put(keys[i], thirdIds.entrySet().stream().anyMatch(e -> e.getKey().startsWith(platform) && e.getValue() == uid) ? 1 : 0);
        }
        return o;
    }

    /** The signed-in user's password: old_pwd must match, new_pwd replaces it. */
    static JSONObject changePassword(Store st, Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        if (!st.checkPassword(u, r.str("old_pwd"))) {
            return Req.fail(1, "原密码错误");
        }
        return setPassword(st, u, r.str("new_pwd"));
    }

    static JSONObject setPassword(Store st, Store.User u, String password) {
        if (password.length() < 6) {
            return Req.fail(1, "密码至少6位");
        }
        st.setPassword(u, password);
        return Req.reply(0, "修改成功", null);
    }

    /** An SMS code to the signed-in user's own phone (type: what it is for; code: the captcha when on). */
    static JSONObject sendMyCode(Store st, Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        if (u.phone.isEmpty()) {
            return Req.fail(1, "请先绑定手机号");
        }
        if (!captchaOk(st, r)) {
            return Req.fail(1, "图形验证码错误");
        }
        st.sendCode(u.phone);
        return Req.reply(0, "验证码已发送", null);
    }

    /** A new password for the signed-in user, proved by the SMS code sent to the user's phone (sms_code, pwd). */
    static JSONObject resetPassword(Store st, Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        if (!st.useCode(u.phone, r.str("sms_code"))) {
            return Req.fail(1, "验证码错误");
        }
        return setPassword(st, u, r.str("pwd"));
    }

    /** The countries and regions whose phones the site takes, by initial: {letter, list: [{country, mobile_prefix}]}. */
    static final String[][] COUNTRIES = {{"A", "澳大利亚", "+61"}, {"M", "美国", "+1"}, {"R", "日本", "+81"},
            {"Z", "中国", "+86"}, {"Z", "中国香港", "+852"}, {"Z", "中国澳门", "+853"}, {"Z", "中国台湾", "+886"}};

    static com.alibaba.fastjson.JSONArray countries() {
        com.alibaba.fastjson.JSONArray groups = new com.alibaba.fastjson.JSONArray();
        JSONObject group = null;
        for (String[] c : COUNTRIES) {
            if (group == null || !group.getString("letter").equals(c[0])) {
                group = new JSONObject(true);
                group.put("letter", c[0]);
                group.put("list", new com.alibaba.fastjson.JSONArray());
                groups.add(group);
            }
            JSONObject o = new JSONObject(true);
            o.put("country", c[1]);
            o.put("mobile_prefix", c[2]);
            group.getJSONArray("list").add(o);
        }
        return groups;
    }

    static JSONObject open(Store st) {
        JSONObject o = new JSONObject();
        o.put("open", st.settings.getIntValue("image_verify_open"));
        return o;
    }

    static JSONObject status(boolean loggedIn) {
        JSONObject o = new JSONObject();
        o.put("login_status", loggedIn ? 1 : 0);
        return o;
    }

    /** When captcha images are on, the code field must match the session's last image; it is then used up. */
    static boolean captchaOk(Store st, Req r) {
        if (st.settings.getIntValue("image_verify_open") != 1) {
            return true;
        }
        String expected = r.session == null ? null : st.captchas.remove(r.session);
        return expected != null && expected.equalsIgnoreCase(r.str("code"));
    }

    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** A PNG of 4 random digits drawn as seven-segment figures; the digits are kept for the cookie session. */
    static byte[] captcha(Store st, Req r) throws Exception {
        StringBuilder code = new StringBuilder();
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 4; i++) {
            int d = st.random.nextInt(10);
            code.append(d);
            g.setColor(new Color(st.random.nextInt(120), st.random.nextInt(120), st.random.nextInt(120)));
            int x = 10 + i * 27, y = 6 + st.random.nextInt(5), w = 16, h = 14, t = 3;
            int m = SEGMENTS[d];
            if ((m & 1) != 0) g.fillRect(x, y, w, t);
            if ((m & 2) != 0) g.fillRect(x + w - t, y, t, h);
            if ((m & 4) != 0) g.fillRect(x + w - t, y + h, t, h);
            if ((m & 8) != 0) g.fillRect(x, y + 2 * h - t, w, t);
            if ((m & 16) != 0) g.fillRect(x, y + h, t, h);
            if ((m & 32) != 0) g.fillRect(x, y, t, h);
            if ((m & 64) != 0) g.fillRect(x, y + h - 1, w, t);
        }
        g.dispose();
        st.captchas.put(r.session(), code.toString());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static JSONObject goldLevel(Store st, Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        int level = Store.level(u);
        JSONObject o = new JSONObject(true);
        o.put("has_new_envelope", false);
        o.put("u_level", String.valueOf(level));
        o.put("u_level_num", String.valueOf(level));
        o.put("u_level_name", "Lv" + level);
        o.put("gold_num", String.valueOf(u.gold));
        o.put("gold_name", st.settings.getString("gold_name"));
        o.put("balance", String.format("%d.%02d", u.balanceCents / 100, u.balanceCents % 100));
        o.put("is_assign", 0);
        return Req.ok(o);
    }
}
