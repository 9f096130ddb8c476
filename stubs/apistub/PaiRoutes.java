// Stand-in for the app's web API (pai moments): publish a moment, its detail with replies, reply, like and who liked; topics (#name# in a moment's text).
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

/** Answers in the fields of Pai_PublishSuccessEntity, PaiDetailsEntity, SimpleReplyEntity, PaiLikeListEntity, PaiTopicRankEntity, PaiNewTopicEntity, Pai_Tag_NewFragmentEntity, Pai_WeekorMonthHotEntity. */
class PaiRoutes {
    static final Pattern TOPIC = Pattern.compile("#([^#\\s]+)#");

    /** A topic: made by the first moment that names it. */
    static class Tag {
        int id, uid;
        String name;
        final Set<Integer> followers = new HashSet<>();
    }

    final List<Tag> tags = new ArrayList<>();

    static void register(ApiServer s) {
        Store st = s.store;
        PaiRoutes t = new PaiRoutes();
        s.route(r -> t.tagged(st, publish(st, r), r), "publish");
        s.route(r -> Req.ok(t.topicList(st, r, true)), "side/topics-rank");
        s.route(r -> Req.ok(t.topicList(st, r, false)), "side/new-topics", "side/post-search-topic");
        s.route(r -> t.topicPage(st, r, false), "topic-page");
        s.route(r -> t.topicPage(st, r, true), "topic-android");
        s.route(r -> t.follow(r), "topic");
        s.route(r -> t.mine(r), "feed");
        s.route(r -> detail(st, r), "reply-list");
        s.route(r -> reply(st, r), "reply");
        s.route(r -> like(st, r, r.str("side_id")), "side-position");
        s.route(r -> like(st, r, r.str("target_id")), "side/like");
        s.route(r -> likers(st, r), "side/like-user-list");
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
        JSONArray replies = new JSONArray();
        int from = (r.page() - 1) * SiteRoutes.PAGE_SIZE;
        for (int i = from; i < Math.min(p.replies.size(), from + SiteRoutes.PAGE_SIZE); i++) {
            JSONObject x = side.getJSONArray("replies").getJSONObject(i);
            x.put("created_at", "");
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

    /** side_id, page: who liked the moment. */
    static JSONObject likers(Store st, Req r) {
        Store.Pai p = find(st, r.str("side_id"));
        JSONArray list = new JSONArray();
        for (int uid : p == null ? new java.util.HashSet<Integer>() : p.likes) {
            Store.User u = st.users.get(uid);
            JSONObject o = new JSONObject(true);
            o.put("user_id", uid);
            o.put("user_name", u.nickname);
            o.put("user_icon", u.faceurl);
            list.add(o);
        }
        return Req.ok(r.page() == 1 ? list : new JSONArray());
    }

    /** A published moment makes each topic its text names that is not there yet. */
    JSONObject tagged(Store st, JSONObject reply, Req r) {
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
        int from = (r.page() - 1) * SiteRoutes.PAGE_SIZE;
        for (int i = from; i < Math.min(sorted.size(), from + SiteRoutes.PAGE_SIZE); i++) {
            Tag t = sorted.get(i);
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
        int from = (r.page() - 1) * SiteRoutes.PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + SiteRoutes.PAGE_SIZE); i++) {
            JSONObject p = SiteRoutes.paiJson(st, all.get(i), r.user());
            p.put("cover", SiteRoutes.attaches(all.get(i).images).isEmpty() ? null : SiteRoutes.attaches(all.get(i).images).get(0));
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
