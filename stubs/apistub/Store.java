// Stand-in for the app's web API (state): users, login tokens, SMS codes, site settings, forums, threads and pai posts, kept in memory.
package apistub;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the server knows; what one request saves, a later one reads. */
public class Store {

    public static class User {
        int uid;
        String username, phone = "", salt, passwordHash, token = "", easemob;
        String nickname = "", faceurl = "", sign = "", birthday = "", email = "";
        int gender, vipid, gold;
        long balanceCents;
        boolean joinMeet;
        long createdAt = System.currentTimeMillis();
        final Set<Integer> following = new HashSet<>();
    }

    public static class Forum {
        int fid, order;
        String name, logo = "";
    }

    /** A forum thread. */
    public static class Topic {
        int tid, fid, uid;
        String title, content;
        List<String> images = new ArrayList<>();
        long time = System.currentTimeMillis();
        final List<Reply> replies = new ArrayList<>();
        final Set<Integer> likes = new HashSet<>();
    }

    public static class Reply {
        int id, uid, toUid;
        String content;
    }

    /** A reward of gold: to whom, from whom, how much, for which target (type 1: thread id), when. */
    public static class GoldMove {
        int id, uid, from, gold, type, target;
        long time = System.currentTimeMillis();
    }

    /** A pai (moments) post. */
    public static class Pai {
        int id, uid;
        String content;
        List<String> images = new ArrayList<>();
        long time = System.currentTimeMillis();
        final Set<Integer> likes = new HashSet<>();
        final List<Reply> replies = new ArrayList<>();
    }

    final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    /** phone -> the last SMS code sent to it */
    final Map<String, String> smsCodes = new HashMap<>();
    /** phones whose SMS code has been checked, so they may register */
    final Set<String> verifiedPhones = new HashSet<>();
    /** cookie session -> the text of its last captcha image */
    final Map<String, String> captchas = new HashMap<>();
    final List<Forum> forums = new ArrayList<>();
    final List<Topic> topics = new ArrayList<>();
    final List<Pai> pais = new ArrayList<>();
    /** gold rewards, oldest first */
    final List<GoldMove> goldMoves = new ArrayList<>();
    /** uid -> what the user collected, newest first: {source (0 thread, 1 pai post), id} */
    final Map<Integer, List<int[]>> collections = new HashMap<>();
    /** start-page ads: type, direct, attach_url, show_time, is_full_screen, is_ad, start_time, end_time (s) */
    final List<JSONObject> startAds = new ArrayList<>();
    /** modules of the discover page ({type, line, data}) */
    final List<JSONObject> discoverModules = new ArrayList<>();
    /** the site's activities: id, name, url, start, end (s) */
    final List<JSONObject> activities = new ArrayList<>();
    /** special topics: id, name, desc, tids (the threads gathered) */
    final List<JSONObject> specialTopics = new ArrayList<>();
    /** the home page's columns (col_id, col_name, col_type, col_sort, col_extra, is_top, is_recommend, is_delete) */
    final List<JSONObject> columns = new ArrayList<>();
    /** the newest app release (version_code, version_name, url, content), or null */
    JSONObject latestVersion;
    /** site settings as the app reads them (home/base-setting) */
    final JSONObject settings = new JSONObject(true);
    int nextUid = 1, nextId = 1;

    Store() {
        Forum f = new Forum();
        f.fid = nextId++;
        f.name = "综合讨论";
        forums.add(f);
        settings.put("open_phone_reg", 1);
        settings.put("default_fid", f.fid);
        settings.put("default_fname", f.name);
        settings.put("bbs_upload_num", 9);
        settings.put("title_must", 1);
        settings.put("search_url", "");
        settings.put("home_page_publish", 1);
        settings.put("gold_name", "金币");
        settings.put("tag_limit", 3);
        settings.put("video_time_max", 60);
        settings.put("chat_group_create", 1);
        settings.put("original_pic_max_size", 10);
        settings.put("open_pay", 0);
        settings.put("open_envelope", 0);
        settings.put("open_reward", 0);
        settings.put("use_x5_core", 0);
        settings.put("open_happy_dns", 0);
        settings.put("admin_uid", 0);
        settings.put("image_verify_open", 0);
        JSONObject col = new JSONObject(true);
        col.put("col_id", 1);
        col.put("col_name", "推荐");
        col.put("col_type", 1);
        col.put("col_sort", 1);
        col.put("col_extra", "");
        col.put("is_top", 1);
        col.put("is_recommend", 1);
        col.put("is_delete", false);
        columns.add(col);
    }

    /** The site admin's part: one site setting (home/base-setting); returns the one it replaces. */
    public Object setting(String key, Object value) {
        return settings.put(key, value);
    }

    /** The site admin's part: a home column (col_type 1 info flow, 2 special topics, 3 web page, 4 topics), pinned, recommended or other. */
    public void addColumn(String name, int type, String extra, boolean top, boolean recommend) {
        JSONObject c = new JSONObject(true);
        c.put("col_id", nextId++);
        c.put("col_name", name);
        c.put("col_type", type);
        c.put("col_sort", columns.size() + 1);
        c.put("col_extra", extra);
        c.put("is_top", top ? 1 : 0);
        c.put("is_recommend", recommend ? 1 : 0);
        c.put("is_delete", false);
        columns.add(c);
    }

    /** The site admin's part: an activity (event) with its page and its time window (s since 1970). */
    public void addActivity(String name, String url, long start, long end) {
        JSONObject a = new JSONObject(true);
        a.put("id", nextId++);
        a.put("name", name);
        a.put("url", url);
        a.put("start", start);
        a.put("end", end);
        activities.add(a);
    }

    /** The site admin's part: a new board; its fid. */
    public int addForum(String name) {
        Forum f = new Forum();
        f.fid = nextId++;
        f.name = name;
        forums.add(f);
        return f.fid;
    }

    /** The site admin's part: gold given to a user (a prize, a task's reward). */
    public void giveGold(int uid, int gold) {
        users.get(uid).gold += gold;
    }

    /** The site admin's part: a special topic gathering threads; its id. */
    public int addSpecialTopic(String name, String desc, List<Integer> tids) {
        JSONObject t = new JSONObject(true);
        t.put("id", nextId++);
        t.put("name", name);
        t.put("desc", desc);
        t.put("tids", new ArrayList<>(tids));
        specialTopics.add(t);
        return t.getIntValue("id");
    }

    /** The site admin's part: a module of the discover page (type, and its data as the app's module entity reads it). */
    public void addDiscoverModule(int type, JSONObject data) {
        discoverModules.add(SiteRoutes.module(type, data));
    }

    /** 32 random hex characters. */
    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    /** A 6-digit code "sent" to the phone by SMS. */
    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** True once when the code is the one last sent to the phone; the code is then used up. */
    boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    User byName(String name) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(name)) {
                return u;
            }
        }
        return null;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User userFor(int uid, String token) {
        User u = users.get(uid);
        return u != null && !u.token.isEmpty() && u.token.equals(token) ? u : null;
    }

    User register(String username, String password, String phone, int gender) {
        User u = new User();
        u.uid = nextUid++;
        u.username = username;
        u.nickname = username;
        u.phone = phone;
        u.gender = gender;
        u.easemob = token();
        setPassword(u, password);
        users.put(u.uid, u);
        return u;
    }

    void setPassword(User u, String password) {
        u.salt = token();
        u.passwordHash = hash(u.salt, password);
    }

    boolean checkPassword(User u, String password) {
        return MessageDigest.isEqual(u.passwordHash.getBytes(StandardCharsets.UTF_8),
                hash(u.salt, password).getBytes(StandardCharsets.UTF_8));
    }

    /** Starts a new session for the user: a new login token (the old one stops working). */
    String login(User u) {
        u.token = token();
        return u.token;
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return hex(md.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    int fans(User u) {
        int n = 0;
        for (User o : users.values()) {
            if (o.following.contains(u.uid)) {
                n++;
            }
        }
        return n;
    }

    /** The user as the app's UserDataEntity reads it; the login token only for the user's own session. */
    JSONObject userJson(User u, boolean own) {
        JSONObject o = new JSONObject(true);
        o.put("uid", u.uid);
        o.put("username", u.username);
        o.put("nickname", u.nickname);
        o.put("faceurl", u.faceurl);
        o.put("gender", u.gender);
        o.put("sign", u.sign);
        o.put("birthday", u.birthday);
        o.put("level", String.valueOf(level(u)));
        o.put("vipid", u.vipid);
        o.put("follows", u.following.size());
        o.put("fans", fans(u));
        if (own) {
            o.put("phone", u.phone);
            o.put("email", u.email);
            o.put("money", u.gold);
            o.put("easemob", u.easemob);
            o.put("login_token", u.token);
            o.put("bbstoken", u.token);
            o.put("third_app_token", u.token);
            o.put("allowpush", 1);
        }
        return o;
    }

    /** The user's level, from the gold earned: 1, then one more per 100 gold. */
    static int level(User u) {
        return 1 + Math.max(0, u.gold) / 100;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
