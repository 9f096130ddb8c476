// Stand-in for the app's web API (site): settings, start ads, version check and the first page of each tab (home feed, forums, pai, discover).
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Answers in the fields of BaseSettingEntity, StartAdEntity, CheckVersionEntity, ModuleDataEntity, HomeColumnsEntity, ResultForumHotPlatEntity, ResultForumPlateEntity, PaiRecommendEntity. */
class SiteRoutes {

    static final int PAGE_SIZE = 10;

    static void register(ApiServer s) {
        Store st = s.store;
        s.route(r -> Req.ok(baseSetting(st, r)), "home/base-setting", "home-default");
        s.route(r -> Req.ok(startAds(st)), "site/start-ad", "system-config");
        s.route(r -> version(st, r), "site/update", "check-version");
        s.route(r -> Req.ok(homeFeed(st, r)), "home/tab-data", "tab-page");
        s.route(r -> Req.fail(1, "暂无天气数据"), "tool/weather");
        s.route(r -> Req.ok(forumTab(st)), "home/forumtab");
        s.route(r -> Req.ok(paiIndex(st, r)), "side/index");
        s.route(r -> Req.ok(modules(new JSONArray(new ArrayList<Object>(st.discoverModules)), null)), "site/discover");
        s.route(r -> Req.ok(columns(st)), "categories");
        s.route(r -> Req.ok(activities(st, r)), "home/activities");
        s.route(r -> specialTopic(st, r), "side-tag-page");
        s.route(r -> Req.ok(threads(st, r)), "thread-list-ordered", "home-hot");
    }

    /** The site settings, with the caller's own state: is_login, is_admin and the tokens for web pages. */
    static JSONObject baseSetting(Store st, Req r) {
        JSONObject o = new JSONObject(true);
        o.putAll(st.settings);
        Store.User u = r.user();
        o.put("is_login", u != null ? 1 : 0);
        o.put("is_admin", u != null && u.uid == st.settings.getIntValue("admin_uid") ? "1" : "0");
        o.put("wap_token", u != null ? u.token : "");
        o.put("third_app_token", u != null ? u.token : "");
        return o;
    }

    /** The start-page ads whose time window (seconds; end 0 = open) holds now. */
    static JSONArray startAds(Store st) {
        long now = System.currentTimeMillis() / 1000;
        JSONArray list = new JSONArray();
        for (JSONObject ad : st.startAds) {
            long end = ad.getLongValue("end_time");
            if (ad.getLongValue("start_time") <= now && (end == 0 || now <= end)) {
                list.add(ad);
            }
        }
        return list;
    }

    /** ret 0 with the release when one newer than version_code_android is known; else ret 1. */
    static JSONObject version(Store st, Req r) {
        JSONObject v = st.latestVersion;
        if (v == null || v.getIntValue("version_code") <= r.num("version_code_android")) {
            return Req.fail(1, "当前已是最新版本");
        }
        return Req.ok(v);
    }

    /** Module page {top, head, feed, foot, cursor, ext}. */
    static JSONObject modules(JSONArray feed, JSONObject ext) {
        JSONObject o = new JSONObject(true);
        o.put("top", new JSONArray());
        o.put("head", new JSONArray());
        o.put("feed", feed);
        o.put("foot", new JSONArray());
        o.put("cursor", "0");
        o.put("ext", ext);
        return o;
    }

    static JSONObject module(int type, Object data) {
        JSONObject m = new JSONObject(true);
        m.put("type", type);
        m.put("line", 1);
        m.put("data", data);
        return m;
    }

    /** Newest threads and pai posts together, a page at a time: threads as article cards (111/112/113 by image count), pai posts as 121. */
    static JSONObject homeFeed(Store st, Req r) {
        List<Object> all = new ArrayList<>(st.topics);
        all.addAll(st.pais);
        all.sort(Comparator.comparingLong(SiteRoutes::timeOf).reversed());
        JSONArray feed = new JSONArray();
        Store.User viewer = r.user();
        for (Object x : r.page(all, PAGE_SIZE)) {
            if (x instanceof Store.Topic) {
                Store.Topic t = (Store.Topic) x;
                int n = t.images.size();
                feed.add(module(n == 0 ? 111 : n < 3 ? 112 : 113, topicCard(t, r)));
            } else {
                feed.add(module(121, paiJson(st, (Store.Pai) x, viewer)));
            }
        }
        JSONObject ext = new JSONObject(true);
        ext.put("weather", 0);
        ext.put("tab_id", r.num("tab_id"));
        JSONObject page = modules(feed, ext);
        page.put("cursor", String.valueOf(Math.min(all.size(), r.page() * PAGE_SIZE)));
        return page;
    }

    static long timeOf(Object x) {
        return x instanceof Store.Topic ? ((Store.Topic) x).time : ((Store.Pai) x).time;
    }

    /** A thread as InfoFlowListEntity; it opens as the thread's web page. */
    static JSONObject topicCard(Store.Topic t, Req r) {
        JSONObject o = new JSONObject(true);
        o.put("id", t.tid);
        o.put("direct", r.base + "v3_1/wap/view-thread?tid=" + t.tid);
        o.put("title", t.title);
        o.put("desc", t.content.length() > 60 ? t.content.substring(0, 60) : t.content);
        o.put("time_text", Store.time(t.time));
        o.put("attaches", attaches(t.images));
        o.put("attach_num", t.images.size());
        return o;
    }

    static JSONArray attaches(List<String> images) {
        JSONArray list = new JSONArray();
        for (String url : images) {
            JSONObject a = new JSONObject(true);
            a.put("url", url);
            a.put("big_url", url);
            list.add(a);
        }
        return list;
    }

    /** A pai post as InfoFlowPaiEntity, with the viewer's own like. */
    static JSONObject paiJson(Store st, Store.Pai p, Store.User viewer) {
        Store.User u = st.users.get(p.uid);
        JSONObject o = new JSONObject(true);
        o.put("id", p.id);
        o.put("user_id", p.uid);
        o.put("nickname", u == null ? "" : u.nickname);
        o.put("avatar", u == null ? "" : u.faceurl);
        o.put("gender", u == null ? 0 : u.gender);
        o.put("u_level", u == null ? "" : String.valueOf(Store.level(u)));
        o.put("created_at", Store.time(p.time));
        o.put("content", p.content);
        o.put("attaches", attaches(p.images));
        o.put("is_liked", viewer != null && p.likes.contains(viewer.uid) ? 1 : 0);
        o.put("like_num", p.likes.size());
        JSONArray likes = new JSONArray();
        for (int uid : p.likes) {
            JSONObject l = new JSONObject(true);
            l.put("user_id", uid);
            l.put("avatar", st.users.containsKey(uid) ? st.users.get(uid).faceurl : "");
            likes.add(l);
        }
        o.put("likes", likes);
        o.put("reply_num", p.replies.size());
        JSONArray replies = new JSONArray();
        for (Store.Reply rp : p.replies) {
            JSONObject x = new JSONObject(true);
            x.put("id", rp.id);
            x.put("user_id", rp.uid);
            x.put("nickname", st.users.containsKey(rp.uid) ? st.users.get(rp.uid).nickname : "");
            x.put("reply_user_id", rp.toUid);
            x.put("reply_nickname", st.users.containsKey(rp.toUid) ? st.users.get(rp.toUid).nickname : "");
            x.put("content", rp.content);
            replies.add(x);
        }
        o.put("replies", replies);
        return o;
    }

    /** The forum tab's plates in their order, and the entry to all forums. */
    static JSONObject forumTab(Store st) {
        List<Store.Forum> sorted = new ArrayList<>(st.forums);
        sorted.sort(Comparator.comparingInt(f -> f.order));
        JSONArray forums = new JSONArray();
        for (Store.Forum f : sorted) {
            JSONObject o = new JSONObject(true);
            o.put("fid", f.fid);
            o.put("name", f.name);
            o.put("logo", f.logo);
            o.put("is_skip", 0);
            o.put("default_order", f.order);
            forums.add(o);
        }
        JSONObject all = new JSONObject(true);
        all.put("fid", 0);
        all.put("name", "全部版块");
        all.put("is_skip", 0);
        JSONObject o = new JSONObject(true);
        o.put("forums", forums);
        o.put("allforum", all);
        return o;
    }

    /** The home columns in their order: topped, recommended (not topped) and the others (HomeColumnsEntity). */
    static JSONObject columns(Store st) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"topped", "recommend", "others"}) o.put(k, new JSONArray());
        List<JSONObject> sorted = new ArrayList<>(st.columns);
        sorted.sort(Comparator.comparingInt(c -> c.getIntValue("col_sort")));
        for (JSONObject c : sorted) {
            String k = c.getIntValue("is_top") == 1 ? "topped" : c.getIntValue("is_recommend") == 1 ? "recommend" : "others";
            o.getJSONArray(k).add(c);
        }
        return o;
    }

    /** Threads of all forums a page at a time (HomeHotEntity.DataEntity); no view or reply counts are kept, so every order is newest first. */
    static JSONArray threads(Store st, Req r) {
        List<Store.Topic> sorted = new ArrayList<>(st.topics);
        sorted.sort(Comparator.comparingLong((Store.Topic t) -> t.time).reversed());
        JSONArray list = new JSONArray();
        for (Store.Topic t : r.page(sorted, PAGE_SIZE)) {
            Store.User u = st.users.get(t.uid);
            JSONObject o = new JSONObject(true);
            o.put("tid", t.tid);
            o.put("subject", t.title);
            o.put("author", u == null ? "" : u.nickname);
            o.put("replies", 0);
            o.put("imgs", t.images);
            list.add(o);
        }
        return list;
    }

    /** The site's activities, the latest to start first, a page at a time (HomeActivitysEntity.DataEntity); status 1 running, 2 not started, 3 ended; each opens its page. */
    static JSONArray activities(Store st, Req r) {
        List<JSONObject> sorted = new ArrayList<>(st.activities);
        sorted.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("start")).reversed());
        long now = System.currentTimeMillis() / 1000;
        JSONArray list = new JSONArray();
        for (JSONObject a : r.page(sorted, PAGE_SIZE)) {
            JSONObject o = new JSONObject(true);
            o.put("id", a.get("id"));
            o.put("name", a.get("name"));
            o.put("time_str", Store.time(a.getLongValue("start") * 1000) + " ~ " + Store.time(a.getLongValue("end") * 1000));
            o.put("cover", "");
            o.put("category_name", "活动");
            o.put("status", now < a.getLongValue("start") ? 2 : now > a.getLongValue("end") ? 3 : 1);
            o.put("is_skip", 1);
            o.put("direct_url", a.get("url"));
            list.add(o);
        }
        return list;
    }

    /** A special topic (sid): its name and summary, and its threads still there a page at a time as InfoFlowEntity rows opening their web page; ret 1301 when there is no such topic. */
    static JSONObject specialTopic(Store st, Req r) {
        JSONObject topic = null;
        for (JSONObject t : st.specialTopics) if (t.getIntValue("id") == r.num("sid")) topic = t;
        if (topic == null) return Req.fail(1301, "专题不存在");
        JSONObject info = new JSONObject(true);
        info.put("name", topic.get("name"));
        info.put("desc", topic.get("desc"));
        info.put("cover", "");
        info.put("cover_w", 1);
        info.put("cover_h", 1);
        List<Store.Topic> threads = new ArrayList<>();
        for (Store.Topic t : st.topics) if (topic.getJSONArray("tids").contains(t.tid)) threads.add(t);
        JSONArray list = new JSONArray();
        for (Store.Topic t : r.page(threads, PAGE_SIZE)) {
            JSONObject o = new JSONObject(true);
            o.put("uqid", t.tid);
            o.put("show_mode", 1);
            o.put("title", t.title);
            o.put("is_skip", 1);
            o.put("direct_url", r.base + "v3_1/wap/view-thread?tid=" + t.tid);
            list.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("info", info);
        o.put("list", list);
        o.put("tag", new JSONArray());
        o.put("last_time", 0);
        return Req.ok(o);
    }

    /** The pai tab: newest posts a page at a time, and the bar of today's liked moments (no topics or ads are configured yet). */
    static JSONObject paiIndex(Store st, Req r) {
        List<Store.Pai> sorted = new ArrayList<>(st.pais);
        sorted.sort(Comparator.comparingLong((Store.Pai p) -> p.time).reversed());
        JSONArray list = new JSONArray();
        Store.User viewer = r.user();
        for (Store.Pai p : r.page(sorted, PAGE_SIZE)) {
            list.add(paiJson(st, p, viewer));
        }
        JSONObject o = new JSONObject(true);
        o.put("top_ad", new JSONArray());
        o.put("topics", new JSONArray());
        o.put("close_topics_cover", false);
        JSONArray bar = new JSONArray(); // today's liked moments, most liked first
        for (Object x : PaiRoutes.hot(st, r, 1)) {
            JSONObject h = (JSONObject) x, b = new JSONObject(true);
            if (h.getIntValue("like_num") > 0) {
                b.put("id", h.get("id"));
                b.put("cover", h.getJSONObject("cover").get("url"));
                b.put("nickname", h.get("nickname"));
                bar.add(b);
            }
        }
        o.put("bar", bar);
        o.put("list", list);
        return o;
    }
}
