// Stand-in for the app's web API (pai moments): publish a moment, its detail with replies, reply, like and who liked, delete and report; topics (#name# in a moment's text).
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Answers in the fields of Pai_PublishSuccessEntity, SimpleReplyEntity (delete, report), PaiDetailsEntity, SimpleReplyEntity, PaiLikeListEntity, PaiTopicRankEntity, PaiNewTopicEntity, Pai_Tag_NewFragmentEntity, Pai_WeekorMonthHotEntity. */
class PaiRoutes {
    static final Pattern TOPIC = Pattern.compile("#([^#\\s]+)#");

    /** A topic: made by the first moment that names it. */
    static class Tag {
        int id, uid;
        String name;
        final Set<Integer> followers = new HashSet<>();
    }

    final List<Tag> tags = new ArrayList<>();
    /** moment id -> where it was posted: latitude, longitude; and its address */
    final java.util.Map<Integer, double[]> places = new java.util.HashMap<>();
    final java.util.Map<Integer, String> addresses = new java.util.HashMap<>();
    /** uid -> the place the user last asked from */
    final java.util.Map<Integer, double[]> userPlaces = new java.util.HashMap<>();

    static void register(ApiServer s) {
        Store st = s.store;
        PaiRoutes t = new PaiRoutes();
        s.route(r -> t.tagged(st, publish(st, r), r), "publish");
        s.route(r -> t.near(st, r), "nearby");
        s.route(r -> t.people(st, r), "user/near-list");
        s.route(t::forget, "user/del-lbs-info");
        s.route(r -> t.joined(st, r), "side/topic-user-list");
        s.route(r -> Req.ok(t.topicList(st, r, true)), "side/topics-rank");
        s.route(r -> Req.ok(t.topicList(st, r, false)), "side/new-topics", "side/post-search-topic");
        s.route(r -> t.topicPage(st, r, false), "topic-page");
        s.route(r -> t.topicPage(st, r, true), "topic-android");
        s.route(r -> t.follow(r), "topic");
        s.route(r -> t.mine(r), "feed");
        s.route(r -> Req.ok(active(st, r)), "typed-list");
        s.route(r -> t.placed(detail(st, r), r), "reply-list");
        s.route(r -> reply(st, r), "reply");
        s.route(r -> like(st, r, r.str("side_id")), "side-position");
        s.route(r -> like(st, r, r.str("target_id")), "side/like");
        s.route(r -> likers(st, r), "side/like-user-list");
        s.route(r -> Req.ok(hot(st, r, r.num("type") == 1 ? 7 : 30)), "typed-page");
        s.route(r -> delete(st, r), "side/delete");
        s.route(r -> t.report(st, r), "report-belong-2");
    }

    /** The moments of the last days, most liked first (newest among equals), a page: Pai_WeekorMonthHotEntity's fields. */
    static JSONArray hot(Store st, Req r, int days) {
        List<Store.Pai> all = new ArrayList<>();
        for (Store.Pai p : st.pais) {
            if (p.time >= System.currentTimeMillis() - days * 24 * 3600 * 1000L) {
                all.add(p);
            }
        }
        all.sort(Comparator.comparingInt((Store.Pai p) -> -p.likes.size()).thenComparingLong(p -> -p.time));
        JSONArray list = new JSONArray();
        for (Store.Pai p : r.page(all, SiteRoutes.PAGE_SIZE)) {
            JSONObject x = SiteRoutes.paiJson(st, p, r.user());
            JSONObject cover = new JSONObject(true);
            cover.put("url", p.images.isEmpty() ? "" : p.images.get(0));
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"id", "user_id", "nickname", "avatar", "content", "is_liked", "like_num"}) {
                o.put(k, x.get(k));
            }
            o.put("side_type", 1);
            o.put("cover", cover);
            list.add(o);
        }
        return list;
    }

    /** reports kept: reporter uid, the moment's id, reason */
    final List<Object[]> reports = new ArrayList<>();

    /** side_id: the signed-in user takes back a moment of their own. */
    static JSONObject delete(Store st, Req r) {
        Store.Pai p = find(st, r.str("side_id"));
        if (r.user() == null || p == null || p.uid != r.user().uid) {
            return r.user() == null ? Req.fail(1, "请先登录") : Req.fail(1202, "该动态已被删除");
        }
        st.pais.remove(p);
        return Req.ok(null);
    }

    /** belong_id (a moment), reason: the signed-in user reports a moment. */
    JSONObject report(Store st, Req r) {
        if (r.user() == null || find(st, r.str("belong_id")) == null || r.str("reason").trim().isEmpty()) {
            return r.user() == null ? Req.fail(1, "请先登录") : Req.fail(1, "举报失败");
        }
        reports.add(new Object[]{r.user().uid, r.num("belong_id"), r.str("reason")});
        return Req.ok(null);
    }

    static Store.Pai find(Store st, String id) {
        for (Store.Pai p : st.pais) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** content, attaches [{url,w,h}], address: a new moment of the signed-in user; text or a picture is needed. */
    static JSONObject publish(Store st, Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        JSONArray attaches = r.params.getJSONArray("attaches");
        if (r.str("content").isEmpty() && (attaches == null || attaches.isEmpty())) {
            return Req.fail(1, "内容不能为空");
        }
        Store.Pai p = new Store.Pai();
        p.id = st.nextId++;
        p.uid = u.uid;
        p.content = r.str("content");
        for (int i = 0; attaches != null && i < attaches.size(); i++) {
            p.images.add(attaches.getJSONObject(i).getString("url"));
        }
        st.pais.add(p);
        JSONObject o = new JSONObject(true);
        o.put("id", p.id);
        o.put("share_url", r.base + "v3_1/wap/view-side?id=" + p.id);
        o.put("share_img", p.images.isEmpty() ? "" : p.images.get(0));
        return Req.reply(0, "发布成功", o);
    }

    /** id (the moment), page: the moment and its replies, oldest first, 10 a page; ret 1202 when it is gone. */
    static JSONObject detail(Store st, Req r) {
        Store.Pai p = find(st, r.str("id"));
        if (p == null) {
            return Req.fail(1202, "该动态已被删除");
        }
        JSONObject side = SiteRoutes.paiJson(st, p, r.user());
        side.put("replies_count", p.replies.size());
        side.put("share_url", r.base + "v3_1/wap/view-side?id=" + p.id);
        side.put("address", "");
        side.put("is_collected", r.user() != null && st.collections.getOrDefault(r.user().uid, new ArrayList<>()).stream().anyMatch(c -> c[0] == 1 && c[1] == p.id) ? 1 : 0);
        JSONArray replies = new JSONArray();
        for (Object x : r.page(side.getJSONArray("replies"), SiteRoutes.PAGE_SIZE)) {
            ((JSONObject) x).put("created_at", "");
            replies.add(x);
        }
        side.remove("replies");
        JSONObject reward = new JSONObject(true);
        reward.put("gold_step", new float[0]);
        JSONObject o = new JSONObject(true);
        o.put("side", side);
        o.put("replies", replies);
        o.put("replies_count", p.replies.size());
        o.put("reward_block", reward);
        o.put("show_reward_block", 0);
        return Req.ok(o);
    }

    /** side_id, reply_id (0 = to the moment, else the reply answered), content. */
    static JSONObject reply(Store st, Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        Store.Pai p = find(st, r.str("side_id"));
        if (p == null) {
            return Req.fail(1202, "该动态已被删除");
        }
        if (r.str("content").isEmpty()) {
            return Req.fail(1, "输入不能为空");
        }
        Store.Reply x = new Store.Reply();
        x.id = st.nextId++;
        x.uid = u.uid;
        x.content = r.str("content");
        for (Store.Reply to : p.replies) {
            x.toUid = to.id == r.num("reply_id") ? to.uid : x.toUid;
        }
        p.replies.add(x);
        JSONObject o = new JSONObject();
        o.put("id", x.id);
        return Req.reply(0, "回复成功", o);
    }

    /** The signed-in user likes the moment, or takes the like back when given already. */
    static JSONObject like(Store st, Req r, String id) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        Store.Pai p = find(st, id);
        if (p == null) {
            return Req.fail(1202, "该动态已被删除");
        }
        if (!p.likes.remove(u.uid)) {
            p.likes.add(u.uid);
        }
        return Req.ok(null);
    }

    /** side_id, type (2: a forum thread), page: who liked the moment or thread. */
    static JSONObject likers(Store st, Req r) {
        Store.Pai p = find(st, r.str("side_id"));
        JSONArray list = new JSONArray();
        for (int uid : r.num("type") == 2 ? ForumRoutes.likers(st, r.num("side_id")) : p == null ? new java.util.HashSet<Integer>() : p.likes) {
            Store.User u = st.users.get(uid);
            JSONObject o = new JSONObject(true);
            o.put("user_id", uid);
            o.put("user_name", u.nickname);
            o.put("user_icon", u.faceurl);
            list.add(o);
        }
        return Req.ok(r.page() == 1 ? list : new JSONArray());
    }

    /** A published moment makes each topic its text names that is not there yet, and keeps its place. */
    JSONObject tagged(Store st, JSONObject reply, Req r) {
        if (reply.getIntValue("ret") == 0 && !r.str("latitude").isEmpty() && !r.str("longitude").isEmpty()) {
            int id = reply.getJSONObject("data").getIntValue("id");
            places.put(id, new double[]{Double.parseDouble(r.str("latitude")), Double.parseDouble(r.str("longitude"))});
            addresses.put(id, r.str("address"));
        }
        Matcher m = TOPIC.matcher(reply.getIntValue("ret") == 0 ? r.str("content") : "");
        while (m.find()) {
            if (tag(m.group(1), "") == null) {
                Tag t = new Tag();
                t.id = st.nextId++;
                t.uid = r.user().uid;
                t.name = m.group(1);
                tags.add(t);
            }
        }
        return reply;
    }

    Tag tag(String name, String id) {
        for (Tag t : tags) {
            if (t.name.equals(name) || String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** The moments naming the topic, newest first. */
    static List<Store.Pai> moments(Store st, Tag t) {
        List<Store.Pai> list = new ArrayList<>();
        for (Store.Pai p : st.pais) {
            if (p.content.contains("#" + t.name + "#")) {
                list.add(0, p);
            }
        }
        return list;
    }

    /** Topics by moments (rank) or newest first, those holding the keyword, 10 a page. */
    JSONArray topicList(Store st, Req r, boolean rank) {
        List<Tag> sorted = new ArrayList<>();
        for (Tag t : tags) {
            if (t.name.contains(r.str("keyword"))) {
                sorted.add(0, t);
            }
        }
        if (rank) {
            sorted.sort(Comparator.comparingInt((Tag t) -> -moments(st, t).size()));
        }
        JSONArray list = new JSONArray();
        for (Tag t : r.page(sorted, SiteRoutes.PAGE_SIZE)) {
            JSONObject o = new JSONObject(true);
            o.put("id", t.id);
            o.put("name", t.name);
            o.put("num_str", moments(st, t).size() + "条动态");
            o.put("banner", "");
            o.put("icon", "");
            list.add(o);
        }
        return list;
    }

    /** topic_id or topic_name, page: the topic and its moments (newest), or its moments by likes (hot); 404 when none. */
    JSONObject topicPage(Store st, Req r, boolean hot) {
        Tag t = tag(r.str("topic_name"), r.str("topic_id"));
        if (t == null) {
            return Req.fail(404, "话题不存在");
        }
        List<Store.Pai> all = moments(st, t);
        if (hot) {
            all.sort(Comparator.comparingInt((Store.Pai p) -> -p.likes.size()));
        }
        JSONArray list = new JSONArray();
        for (Store.Pai m : r.page(all, SiteRoutes.PAGE_SIZE)) {
            JSONObject p = SiteRoutes.paiJson(st, m, r.user());
            p.put("cover", SiteRoutes.attaches(m.images).isEmpty() ? null : SiteRoutes.attaches(m.images).get(0));
            list.add(p);
        }
        if (hot) {
            return Req.ok(list);
        }
        Set<Integer> joined = new HashSet<>();
        JSONArray avatars = new JSONArray();
        for (Store.Pai p : all) {
            if (joined.add(p.uid)) {
                JSONObject a = new JSONObject();
                a.put("avatar", st.users.get(p.uid).faceurl);
                avatars.add(a);
            }
        }
        JSONObject owner = new JSONObject();
        owner.put("id", t.uid);
        owner.put("icon", st.users.get(t.uid).faceurl);
        JSONObject topic = new JSONObject(true);
        topic.put("id", t.id);
        topic.put("name", t.name);
        topic.put("introduce", "");
        topic.put("share_url", r.base + "v3_1/wap/view-topic?id=" + t.id);
        topic.put("banner", "");
        topic.put("banner_w", 750);
        topic.put("banner_h", 300);
        Store.User u = r.user();
        topic.put("is_followed", u != null && t.followers.contains(u.uid) ? 1 : 0);
        topic.put("join_img_numStr", all.size() + "条动态");
        topic.put("join_user_count", joined.size());
        topic.put("owner", owner);
        topic.put("join_user", avatars);
        JSONObject o = new JSONObject(true);
        o.put("topic", topic);
        o.put("list", list);
        return Req.ok(o);
    }

    /** topic_id, page: the users who posted in the topic, the latest first (PaiParticipateActivityEntity's fields). */
    JSONObject joined(Store st, Req r) {
        Tag t = tag("", r.str("topic_id"));
        if (t == null) {
            return Req.fail(404, "话题不存在");
        }
        List<Integer> uids = new ArrayList<>();
        for (Store.Pai p : moments(st, t)) {
            if (!uids.contains(p.uid)) {
                uids.add(p.uid);
            }
        }
        Store.User viewer = r.user();
        JSONArray list = new JSONArray();
        for (int uid : r.page(uids, SiteRoutes.PAGE_SIZE)) {
            Store.User u = st.users.get(uid);
            JSONObject o = new JSONObject(true);
            o.put("user_id", u.uid);
            o.put("user_name", u.nickname);
            o.put("user_icon", u.faceurl);
            o.put("user_gender", u.gender);
            o.put("u_level", Store.level(u));
            o.put("user_sign_message", u.sign);
            o.put("is_followed", viewer != null && viewer.following.contains(u.uid) ? 1 : 0);
            list.add(o);
        }
        return Req.ok(list);
    }

    /** type 1: users by their moments of the last 24 hours, else of all time (Pai24hActiveEntity), 10 a page. */
    static JSONArray active(Store st, Req r) {
        long since = r.num("type") == 1 ? System.currentTimeMillis() - 24 * 3600 * 1000L : 0;
        java.util.Map<Integer, List<Store.Pai>> by = new java.util.LinkedHashMap<>();
        for (Store.Pai p : st.pais) {
            if (p.time >= since) {
                by.computeIfAbsent(p.uid, k -> new ArrayList<>()).add(p);
            }
        }
        List<Integer> uids = new ArrayList<>(by.keySet());
        uids.sort(Comparator.comparingInt((Integer uid) -> -by.get(uid).size()));
        Store.User viewer = r.user();
        JSONArray list = new JSONArray();
        for (int uid : r.page(uids, SiteRoutes.PAGE_SIZE)) {
            Store.User u = st.users.get(uid);
            JSONArray img = new JSONArray();
            for (Store.Pai p : by.get(u.uid)) {
                img.addAll(p.images.subList(0, Math.min(p.images.size(), 4 - img.size())));
            }
            JSONObject o = new JSONObject(true);
            o.put("user_id", u.uid);
            o.put("user_name", u.nickname);
            o.put("user_icon", u.faceurl);
            o.put("user_gender", u.gender);
            o.put("u_level", Store.level(u));
            o.put("is_followed", viewer != null && viewer.following.contains(u.uid) ? 1 : 0);
            o.put("num_str", by.get(u.uid).size() + "条动态");
            o.put("img", img);
            list.add(o);
        }
        return list;
    }

    /** The moment's detail with the address it was posted at. */
    JSONObject placed(JSONObject reply, Req r) {
        if (reply.getJSONObject("data") != null) {
            reply.getJSONObject("data").getJSONObject("side").put("address", addresses.getOrDefault(r.num("id"), ""));
        }
        return reply;
    }

    /** side_id (its place), else latitude and longitude: moments posted within 5 km, nearest first, 10 a page. */
    JSONObject near(Store st, Req r) {
        double[] at = places.get(r.num("side_id"));
        try {
            at = at != null ? at : new double[]{Double.parseDouble(r.str("latitude")), Double.parseDouble(r.str("longitude"))};
        } catch (NumberFormatException e) {
            return Req.fail(1, "无法获取位置");
        }
        double[] from = at;
        List<Store.Pai> all = new ArrayList<>();
        for (Store.Pai p : st.pais) {
            if (places.containsKey(p.id) && km(from, places.get(p.id)) <= 5) {
                all.add(p);
            }
        }
        all.sort(Comparator.comparingDouble((Store.Pai p) -> km(from, places.get(p.id))));
        JSONArray list = new JSONArray();
        for (Store.Pai p : r.page(all, SiteRoutes.PAGE_SIZE)) {
            JSONObject o = SiteRoutes.paiJson(st, p, r.user());
            o.put("address", addresses.get(p.id));
            list.add(o);
        }
        return Req.ok(list);
    }

    /** longitude, latitude (kept as the signed-in user's place): the other users last seen within 5 km, nearest first, 10 a page. */
    /** The signed-in user's place is forgotten: nobody finds them near until they ask again. */
    JSONObject forget(Req r) {
        if (r.user() == null) {
            return Req.fail(1, "请先登录");
        }
        userPlaces.remove(r.user().uid);
        return Req.ok(null);
    }

    /** latitude, longitude, gender (0 any, 1 male, 2 female), page: the users last seen within 5 km, nearest first; the caller is seen here. */
    JSONObject people(Store st, Req r) {
        Store.User me = r.user();
        double[] at;
        try {
            at = new double[]{Double.parseDouble(r.str("latitude")), Double.parseDouble(r.str("longitude"))};
        } catch (NumberFormatException e) {
            return Req.fail(1, "无法获取位置");
        }
        if (me != null) {
            userPlaces.put(me.uid, at);
        }
        List<Integer> uids = new ArrayList<>();
        for (java.util.Map.Entry<Integer, double[]> e : userPlaces.entrySet()) {
            if ((me == null || e.getKey() != me.uid) && km(at, e.getValue()) <= 5
                    && (r.num("gender") == 0 || st.users.get(e.getKey()).gender == r.num("gender"))) {
                uids.add(e.getKey());
            }
        }
        uids.sort(Comparator.comparingDouble((Integer uid) -> km(at, userPlaces.get(uid))));
        JSONArray list = new JSONArray();
        for (int uid : r.page(uids, SiteRoutes.PAGE_SIZE)) {
            Store.User u = st.users.get(uid);
            JSONObject o = new JSONObject(true);
            o.put("uid", u.uid);
            o.put("face", u.faceurl);
            o.put("username", u.nickname);
            o.put("distance", String.format(java.util.Locale.ROOT, "%.1fkm", km(at, userPlaces.get(u.uid))));
            o.put("sign", u.sign);
            list.add(o);
        }
        return Req.ok(list);
    }

    /** Great-circle distance in km. */
    static double km(double[] a, double[] b) {
        double p1 = Math.toRadians(a[0]), p2 = Math.toRadians(b[0]), dl = Math.toRadians(b[1] - a[1]);
        return 6371 * Math.acos(Math.min(1, Math.sin(p1) * Math.sin(p2) + Math.cos(p1) * Math.cos(p2) * Math.cos(dl)));
    }

    /** page: the topics the signed-in user made (page 1) and those followed (PaiMyTopicActivityEntity). */
    JSONObject mine(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        JSONObject o = new JSONObject(true);
        o.put("my_created_topics", new JSONArray());
        o.put("my_followed_topics", new JSONArray());
        for (Tag t : r.page() == 1 ? tags : new ArrayList<Tag>()) {
            String list = t.uid == u.uid ? "my_created_topics" : t.followers.contains(u.uid) ? "my_followed_topics" : null;
            if (list != null) {
                JSONObject x = new JSONObject(true);
                x.put("id", t.id);
                x.put("name", t.name);
                x.put("icon", "");
                x.put("desc", "");
                o.getJSONArray(list).add(x);
            }
        }
        return Req.ok(o);
    }

    /** topic_id: the signed-in user follows the topic, or stops following it. */
    JSONObject follow(Req r) {
        Store.User u = r.user();
        Tag t = tag(null, r.str("topic_id"));
        if (u == null || t == null) {
            return Req.fail(1, u == null ? "请先登录" : "话题不存在");
        }
        if (!t.followers.remove(u.uid)) {
            t.followers.add(u.uid);
        }
        return Req.ok(null);
    }
}
