// Stand-in for the app's web API (forum): upload tokens, publishing threads, a board's thread list, a thread's page, replies, likes and favourites.
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Answers in the fields of QiNiuBucketEntity, ResultPublishForumEntity, ForumListActivityEntity, PostStringEntity, SimpleReplyEntity. */
class ForumRoutes {

    static final int PAGE_SIZE = 20;
    /** tid -> uids who liked / collected it; tid -> its replies */
    final Map<Integer, Set<Integer>> likes = new HashMap<>(), favors = new HashMap<>();
    final Map<Integer, List<Store.Reply>> replies = new HashMap<>();
    /** fid -> uids who follow the board */
    final Map<Integer, Set<Integer>> boardFans = new HashMap<>();

    static void register(ApiServer s) {
        Store st = s.store;
        ForumRoutes f = new ForumRoutes();
        s.route(r -> f.page(st, r), "thread");
        s.route(r -> f.mark(f.favors, r, "tid", r.num("iscollect") == 1), "thread-collect", "forum/collect-thread");
        s.route(r -> f.mark(f.likes, r, "tid", true), "reply-to-user", "forum/ping-thread");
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
        int from = (r.page() - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(list.size(), from + PAGE_SIZE); i++) {
            rows.add(thread(st, list.get(i)));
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
        o.put("replies", "0");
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

    /** tid: the thread as a web page, with its state for the viewer. */
    Object page(Store st, Req r) {
        Store.Topic t = topic(st, r.num("tid"));
        if (t == null) {
            return Req.fail(1, "帖子不存在");
        }
        Store.User v = r.user();
        StringBuilder html = new StringBuilder("<html><body><h1>").append(esc(t.title)).append("</h1><p>").append(esc(t.content)).append("</p>");
        for (Store.Reply rp : replies.getOrDefault(t.tid, new ArrayList<>())) {
            html.append("<p class=\"reply\">").append(esc(rp.content)).append("</p>");
        }
        JSONObject p = new JSONObject(true);
        p.put("tid", t.tid);
        p.put("fid", t.fid);
        p.put("touid", t.uid);
        p.put("threadTitle", t.title);
        p.put("isping", v != null && likes.getOrDefault(t.tid, new HashSet<>()).contains(v.uid) ? 1 : 0);
        p.put("isfavor", v != null && favors.getOrDefault(t.tid, new HashSet<>()).contains(v.uid) ? 1 : 0);
        p.put("sharelink", r.base + "v3_1/wap/view-thread?tid=" + t.tid);
        p.put("shareimg", t.images.isEmpty() ? "" : t.images.get(0));
        p.put("sharecontent", t.content);
        p.put("replies", replies.getOrDefault(t.tid, new ArrayList<>()).size());
        p.put("is_can_del", v != null && v.uid == t.uid ? 1 : 0);
        p.put("is_delete", 0);
        JSONObject o = new JSONObject(true);
        o.put("data", html.append("</body></html>").toString());
        o.put("params", p);
        return Req.ok(o);
    }

    /** tid or fid: adds (or removes) the signed-in user to the thread's likes or favourites, or the board's fans. */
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
        replies.computeIfAbsent(t.tid, k -> new ArrayList<>()).add(rp);
        JSONObject o = new JSONObject(true);
        o.put("tid", t.tid);
        return Req.ok(o);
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
