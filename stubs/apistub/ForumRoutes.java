// Stand-in for the app's web API (forum): upload tokens, publishing and deleting threads, a board's thread list, a thread's page, replies, likes, favourites, rewards and reports, a board's publishing rules (no categories).
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Answers in the fields of QiNiuBucketEntity, ResultPublishForumEntity, ForumListActivityEntity, PostStringEntity, SimpleReplyEntity. */
class ForumRoutes {

    static final int PAGE_SIZE = 20;
    /** "target type:target id" -> rewarder uid -> gold given, in the order of the first reward */
    final Map<String, Map<Integer, Integer>> rewards = new HashMap<>();
    /** reports: {reporter uid, belong (1 thread), belong id, reason} */
    final List<Object[]> reports = new ArrayList<>();
    /** fid -> uids who follow the board */
    final Map<Integer, Set<Integer>> boardFans = new HashMap<>();

    static void register(ApiServer s) {
        Store st = s.store;
        ForumRoutes f = new ForumRoutes();
        s.route(r -> f.page(st, r), "thread");
        s.route(r -> collect(st, r), "thread-collect", "forum/collect-thread");
        s.route(r -> delete(st, r), "thread-by-forum");
        s.route(r -> f.reward(st, r), "send-reward");
        s.route(r -> f.rank(st, r), "list-by-type");
        s.route(r -> f.report(st, r), "report-belong-1");
        s.route(r -> forum(st, r.num("fid")) == null ? Req.fail(1, "版块不存在") : Req.ok(new JSONObject()), "forum-rules");
        s.route(r -> like(st, r), "reply-to-user", "forum/ping-thread");
        s.route(r -> f.reply(st, r), "post-publish", "forum/reply-thread");
        s.route(r -> search(st, r), "wap/search");
        st.settings.put("search_url", s.getBaseUrl() + ApiServer.PREFIX.substring(1) + "wap/search");
        s.route(r -> Req.ok(f.groups(st, r)), "thread-list-by-type");
        s.route(r -> Req.ok(f.boards(st, r, r.page() * PAGE_SIZE)), "forum-page");
        s.route(r -> f.mark(f.boardFans, r, "fid", r.num("iscollect") == 1), "forum-collect-update", "forum/collect-forum");
        s.route(r -> upToken(st, r), "tool/get-upload-token");
        s.route(r -> publish(st, r), "thread-publish", "forum/post-new-thread");
        s.route(r -> Req.ok(threads(st, r)), "thread-list-filtered", "forum/get-threads");
    }

    /** A signed-in user's upload token for the bucket. */
    static Object upToken(Store st, Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1001, "请先登录");
        }
        JSONObject o = new JSONObject(true);
        o.put("upload_token", st.token());
        return Req.ok(o);
    }

    /** fid, title, content (the JSON list of text/image blocks): saves the thread of the signed-in user. */
    static Object publish(Store st, Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1001, "请先登录");
        }
        Store.Forum f = forum(st, r.num("fid"));
        if (f == null) {
            return Req.fail(1, "版块不存在");
        }
        StringBuilder text = new StringBuilder();
        Store.Topic t = new Store.Topic();
        for (Object o : JSON.parseArray(r.str("content"))) {
            JSONObject block = (JSONObject) o;
            String s = block.getString("inputContent");
            text.append(s == null ? "" : s);
            JSONArray imgs = block.getJSONArray("imagePath");
            for (int i = 0; imgs != null && i < imgs.size(); i++) {
                t.images.add(imgs.getJSONObject(i).getString("url"));
            }
        }
        if (text.toString().trim().isEmpty()) {
            return Req.fail(1, "内容不能为空");
        }
        t.tid = st.nextId++;
        t.fid = f.fid;
        t.uid = u.uid;
        t.title = r.str("title");
        t.content = text.toString();
        st.topics.add(t);
        JSONObject o = new JSONObject(true);
        o.put("tid", t.tid);
        return Req.ok(o);
    }

    static Store.Forum forum(Store st, int fid) {
        for (Store.Forum f : st.forums) {
            if (f.fid == fid) {
                return f;
            }
        }
        return null;
    }

    /** A board's threads, newest first, a page at a time. */
    static JSONObject threads(Store st, Req r) {
        int fid = r.num("fid");
        List<Store.Topic> list = new ArrayList<>();
        for (Store.Topic t : st.topics) {
            if (t.fid == fid) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparingLong((Store.Topic t) -> t.time).reversed());
        JSONArray rows = new JSONArray();
        for (Store.Topic t : r.page(list, PAGE_SIZE)) {
            rows.add(thread(st, t));
        }
        JSONObject o = new JSONObject(true);
        o.put("type", r.num("typeid"));
        o.put("is_sort", 0);
        o.put("sort", r.num("sortid"));
        o.put("topped", new JSONArray());
        o.put("top_limit", 0);
        o.put("thread", rows);
        return o;
    }

    static JSONObject thread(Store st, Store.Topic t) {
        Store.User u = st.users.get(t.uid);
        Store.Forum f = forum(st, t.fid);
        JSONObject o = new JSONObject(true);
        o.put("tid", t.tid);
        o.put("fid", t.fid);
        o.put("fname", f == null ? "" : f.name);
        o.put("subject", t.title);
        o.put("authorid", t.uid);
        o.put("author", u == null ? "" : u.nickname);
        o.put("icon", u == null ? "" : u.faceurl);
        o.put("postdate", Store.time(t.time));
        o.put("lastdate", Store.time(t.time));
        o.put("hits", 0);
        o.put("replies", String.valueOf(t.replies.size()));
        o.put("threadtype", 0);
        o.put("attnum", String.valueOf(t.images.size()));
        JSONArray imgs = new JSONArray();
        for (String url : t.images) {
            JSONObject a = new JSONObject(true);
            a.put("attachurl", url);
            imgs.add(a);
        }
        o.put("imgs", imgs);
        return o;
    }

    /** tid, page, isSeeMaster (1: the author's replies only), replyOrder (1: newest first): the thread as a web page (10 replies a page), with its state for the viewer. */
    Object page(Store st, Req r) {
        Store.Topic t = topic(st, r.num("tid"));
        if (t == null) {
            return Req.fail(1, "帖子不存在");
        }
        Store.User v = r.user();
        StringBuilder html = new StringBuilder("<html><body><h1>").append(esc(t.title)).append("</h1><p>").append(esc(t.content)).append("</p>");
        List<Store.Reply> rs = new ArrayList<>(t.replies);
        if (r.num("isSeeMaster") == 1) {
            rs.removeIf(x -> x.uid != t.uid);
        }
        if (r.num("replyOrder") == 1) {
            Collections.reverse(rs);
        }
        for (Store.Reply rp : r.page(rs, 10)) {
            html.append("<p class=\"reply\">").append(esc(rp.content)).append("</p>");
        }
        JSONObject p = new JSONObject(true);
        p.put("tid", t.tid);
        p.put("fid", t.fid);
        p.put("touid", t.uid);
        p.put("threadTitle", t.title);
        p.put("isping", v != null && t.likes.contains(v.uid) ? 1 : 0);
        p.put("isfavor", v != null && st.collections.getOrDefault(v.uid, new ArrayList<>()).stream().anyMatch(c -> c[0] == 0 && c[1] == t.tid) ? 1 : 0);
        p.put("sharelink", r.base + "v3_1/wap/view-thread?tid=" + t.tid);
        p.put("shareimg", t.images.isEmpty() ? "" : t.images.get(0));
        p.put("sharecontent", t.content);
        p.put("replies", t.replies.size());
        p.put("is_can_del", v != null && v.uid == t.uid ? 1 : 0);
        p.put("is_delete", 0);
        JSONObject o = new JSONObject(true);
        o.put("data", html.append("</body></html>").toString());
        o.put("params", p);
        return Req.ok(o);
    }

    /** fid: adds (or removes) the signed-in user to the board's fans. */
    Object mark(Map<Integer, Set<Integer>> marks, Req r, String key, boolean on) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1001, "请先登录");
        }
        Set<Integer> set = marks.computeIfAbsent(r.num(key), k -> new HashSet<>());
        if (on) {
            set.add(u.uid);
        } else {
            set.remove(u.uid);
        }
        return Req.ok(null);
    }

    /** tid, touid, content (the JSON list of text blocks): the signed-in user's reply. */
    Object reply(Store st, Req r) {
        Store.User u = r.user();
        Store.Topic t = topic(st, r.num("tid"));
        if (u == null || t == null) {
            return Req.fail(1, u == null ? "请先登录" : "帖子不存在");
        }
        StringBuilder text = new StringBuilder();
        for (Object o : JSON.parseArray(r.str("content"))) {
            String s = ((JSONObject) o).getString("inputContent");
            text.append(s == null ? "" : s);
        }
        Store.Reply rp = new Store.Reply();
        rp.id = st.nextId++;
        rp.uid = u.uid;
        rp.toUid = r.num("touid");
        rp.content = text.toString();
        t.replies.add(rp);
        JSONObject o = new JSONObject(true);
        o.put("tid", t.tid);
        return Req.ok(o);
    }

    /** tid: the signed-in user likes the thread. */
    static Object like(Store st, Req r) {
        Store.User u = r.user();
        Store.Topic t = topic(st, r.num("tid"));
        if (u == null || t == null) {
            return Req.fail(1, u == null ? "请先登录" : "帖子不存在");
        }
        t.likes.add(u.uid);
        return Req.ok(null);
    }

    /** The uids who liked the thread (none for an unknown one). */
    static Set<Integer> likers(Store st, int tid) {
        Store.Topic t = topic(st, tid);
        return t == null ? new HashSet<>() : t.likes;
    }

    /** tid, iscollect: puts the thread at the front of the signed-in user's collections (source 0), or takes it out. */
    static Object collect(Store st, Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1001, "请先登录");
        }
        int tid = r.num("tid");
        List<int[]> list = st.collections.computeIfAbsent(u.uid, k -> new ArrayList<>());
        list.removeIf(c -> c[0] == 0 && c[1] == tid);
        if (r.num("iscollect") == 1) {
            if (topic(st, tid) == null) {
                return Req.fail(1, "帖子不存在");
            }
            list.add(0, new int[]{0, tid});
        }
        return Req.ok(null);
    }

    /** tid, fid: the author deletes the thread. */
    static Object delete(Store st, Req r) {
        Store.User u = r.user();
        Store.Topic t = topic(st, r.num("tid"));
        if (u == null || t == null || t.uid != u.uid) {
            return Req.fail(1, u == null ? "请先登录" : t == null ? "帖子不存在" : "无权删除");
        }
        st.topics.remove(t);
        return Req.ok(null);
    }

    /** targettype, targetid, touid, gold: the signed-in user gives gold from their own to the author, counted for the target. */
    Object reward(Store st, Req r) {
        Store.User u = r.user(), to = st.users.get(r.num("touid"));
        if (u == null) {
            return Req.fail(1001, "请先登录");
        }
        int gold = (int) Float.parseFloat(r.str("gold").isEmpty() ? "0" : r.str("gold"));
        if (to == null || to == u || gold <= 0) {
            return Req.fail(1, "打赏失败");
        }
        if (u.gold < gold) {
            return Req.fail(1, st.settings.getString("gold_name") + "不足");
        }
        u.gold -= gold;
        to.gold += gold;
        rewards.computeIfAbsent(r.num("targettype") + ":" + r.num("targetid"), k -> new LinkedHashMap<>()).merge(u.uid, gold, Integer::sum);
        Store.GoldMove m = new Store.GoldMove();
        m.id = st.nextId++;
        m.uid = to.uid;
        m.from = u.uid;
        m.gold = gold;
        m.type = r.num("targettype");
        m.target = r.num("targetid");
        st.goldMoves.add(m);
        return Req.ok(null);
    }

    /** type (the target type), id, page: who rewarded the target, most gold first, 10 a page. */
    Object rank(Store st, Req r) {
        List<Map.Entry<Integer, Integer>> given = new ArrayList<>(rewards.getOrDefault(r.num("type") + ":" + r.num("id"), new HashMap<>()).entrySet());
        given.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed());
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, Integer> e : r.page(given, 10)) {
            Store.User u = st.users.get(e.getKey());
            JSONObject o = new JSONObject(true);
            o.put("uid", u.uid);
            o.put("username", u.nickname);
            o.put("avatar", u.faceurl);
            o.put("amount", String.valueOf(e.getValue()));
            list.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("list", list);
        return Req.ok(o);
    }

    /** belong_id, reason: the signed-in user reports a thread. */
    Object report(Store st, Req r) {
        Store.User u = r.user();
        if (u == null || topic(st, r.num("belong_id")) == null) {
            return Req.fail(1, u == null ? "请先登录" : "帖子不存在");
        }
        reports.add(new Object[]{u.uid, 1, r.num("belong_id"), r.str("reason")});
        return Req.ok(null);
    }

    static Store.Topic topic(Store st, int tid) {
        for (Store.Topic t : st.topics) {
            if (t.tid == tid) {
                return t;
            }
        }
        return null;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The boards' groups: one group holding every board (the stand-in has no categories). */
    JSONObject groups(Store st, Req r) {
        JSONObject g = new JSONObject(true);
        g.put("fid", 0);
        g.put("name", "全部版块");
        g.put("showextra", st.forums.size() > PAGE_SIZE ? 1 : 0);
        g.put("subforum", boards(st, r, 0));
        JSONObject o = new JSONObject(true);
        o.put("forums", new JSONArray(List.of(g)));
        return o;
    }

    /** A page of the boards in their order, from the given index, with the caller's follow. */
    JSONArray boards(Store st, Req r, int from) {
        List<Store.Forum> sorted = new ArrayList<>(st.forums);
        sorted.sort(Comparator.comparingInt(x -> x.order));
        Store.User v = r.user();
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(sorted.size(), from + PAGE_SIZE); i++) {
            Store.Forum f = sorted.get(i);
            Set<Integer> fans = boardFans.getOrDefault(f.fid, new HashSet<>());
            JSONObject o = new JSONObject(true);
            o.put("fid", String.valueOf(f.fid));
            o.put("name", f.name);
            o.put("logo", f.logo);
            o.put("favors", String.valueOf(fans.size()));
            o.put("isfavor", v != null && fans.contains(v.uid) ? 1 : 0);
            o.put("is_skip", 0);
            o.put("default_order", f.order);
            list.add(o);
        }
        return list;
    }

    /** keyword: the site's search page, listing the threads whose title or text holds it. */
    static String search(Store st, Req r) {
        String k = r.str("keyword");
        StringBuilder html = new StringBuilder("<html><body><ul>");
        for (Store.Topic t : st.topics) {
            if (!k.isEmpty() && (t.title.contains(k) || t.content.contains(k))) {
                html.append("<li><a href=\"").append(r.base).append("v3_1/wap/view-thread?tid=").append(t.tid).append("\">")
                        .append(esc(t.title)).append("</a></li>");
            }
        }
        return html.append("</ul></body></html>").toString();
    }
}
