// Stand-in for the app's web API (profiles): user pages, follows and fans, profile fields, remark names, covers, privacy, collections, my posts.
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Answers in the fields of ResultUserInformationEntity, ResultFriendsEntity, SimpleReplyEntity, CollectionEntity, ResultMyPublishPaiEntity, ResultMyReplyPaiEntity, ResultMyForumEntity. */
class ProfileRoutes {

    final Store st;
    /** uid -> the header cover picked (index of the app's covers) */
    final Map<Integer, Integer> covers = new HashMap<>();
    /** "uid:target" -> the remark name uid gave target */
    final Map<String, String> showNames = new HashMap<>();
    /** uid -> {who may see the home page lists, how long back} */
    final Map<Integer, int[]> privacy = new HashMap<>();

    ProfileRoutes(Store st) {
        this.st = st;
    }

    static void register(ApiServer s) {
        ProfileRoutes p = new ProfileRoutes(s.store);
        s.route(p::user, "user", "user/information");
        s.route(p::follow, "follow-user", "user/follow");
        s.route(p::friends, "type-page", "user/friends");
        s.route(p::updateProfile, "update-profile");
        s.route(p::wallet, "wallet/account");
        s.route(r -> p.collect(r, 1, r.num("side_id"), null), "side/collect");
        s.route(r -> p.collect(r, r.num("source"), r.num("tid"), false), "user/delete-collection");
        s.route(p::myCollections, "user/my-collections");
        s.route(p::setPrivacy, "user/home-page-privacy-set");
        s.route(p::myPais, "po-user");
        s.route(p::myPaiReplies, "user-page");
        s.route(p::myThreads, "user/user-threads");
    }

    /** uid: the user's page as the caller sees it; ret 1100 when there is no such user. */
    Object user(Req r) {
        Store.User u = st.users.get(r.num("uid"));
        if (u == null) {
            return Req.fail(1100, "用户不存在");
        }
        return Req.ok(info(u, r.user()));
    }

    JSONObject info(Store.User u, Store.User viewer) {
        JSONObject o = st.userJson(u, viewer == u);
        int likes = 0;
        for (Store.Pai p : st.pais) {
            likes += p.uid == u.uid ? p.likes.size() : 0;
        }
        o.put("avatar", u.faceurl);
        o.put("likes", String.valueOf(likes));
        o.put("cover", String.valueOf(covers.getOrDefault(u.uid, 0)));
        o.put("u_level", Store.level(u));
        o.put("u_level_name", "Lv" + Store.level(u));
        o.put("isattention", viewer != null && viewer.following.contains(u.uid) ? 1 : 0);
        o.put("is_be_followed", viewer != null && u.following.contains(viewer.uid) ? 1 : 0);
        o.put("show_name", viewer == null ? "" : showNames.getOrDefault(viewer.uid + ":" + u.uid, ""));
        o.put("is_join", u.joinMeet ? 1 : 0);
        int[] pr = privacy.getOrDefault(u.uid, new int[2]);
        JSONObject h = new JSONObject(true);
        h.put("user_list_who", pr[0]);
        h.put("user_list_how_long", pr[1]);
        o.put("home_page_privacy", h);
        return o;
    }

    /** follower_id (the user to follow), follow 1 to follow, 0 to stop. */
    Object follow(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return Req.fail(1, "请先登录");
        }
        Store.User other = st.users.get(r.num("follower_id"));
        if (other == null || other == me) {
            return Req.fail(1, other == null ? "用户不存在" : "不能关注自己");
        }
        if (r.num("follow") == 1) {
            me.following.add(other.uid);
            return Req.reply(0, "关注成功", null);
        }
        me.following.remove(other.uid);
        return Req.reply(0, "已取消关注", null);
    }

    /** type 1: whom the caller follows; type 0: the caller's fans; 10 a page. */
    Object friends(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return Req.fail(1, "请先登录");
        }
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (r.num("type") == 1 ? me.following.contains(u.uid) : u.following.contains(me.uid)) {
                list.add(u);
            }
        }
        JSONArray rows = new JSONArray();
        for (int i = (r.page() - 1) * 10; i < Math.min(list.size(), r.page() * 10); i++) {
            Store.User u = list.get(i);
            JSONObject o = new JSONObject(true);
            o.put("uid", String.valueOf(u.uid));
            o.put("username", u.username);
            o.put("face", u.faceurl);
            o.put("u_level", Store.level(u));
            o.put("u_level_name", "Lv" + Store.level(u));
            o.put("gender", u.gender);
            o.put("sign", u.sign);
            o.put("vipid", u.vipid);
            o.put("is_follow", me.following.contains(u.uid) ? 1 : 0);
            o.put("show_name", showNames.getOrDefault(me.uid + ":" + u.uid, ""));
            rows.add(o);
        }
        return Req.ok(rows);
    }

    /** One of sign, gender, birthday, nickname for the caller. */
    Object updateProfile(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return Req.fail(1, "请先登录");
        }
        if (r.params.containsKey("sign")) {
            me.sign = r.str("sign");
        } else if (r.params.containsKey("gender")) {
            me.gender = r.num("gender");
        } else if (r.params.containsKey("birthday")) {
            me.birthday = r.str("birthday");
        } else if (r.params.containsKey("nickname")) {
            me.nickname = r.str("nickname");
        } else {
            return Req.fail(1, "没有要修改的资料");
        }
        int filled = (me.sign.isEmpty() ? 0 : 1) + (me.gender == 0 ? 0 : 1) + (me.birthday.isEmpty() ? 0 : 1)
                + (me.nickname.isEmpty() ? 0 : 1) + (me.faceurl.isEmpty() ? 0 : 1);
        JSONObject d = new JSONObject(true);
        d.put("profile_done", filled == 5 ? 1 : 0);
        d.put("profile_percent", filled * 20 + "%");
        d.put("profile_url", "");
        return Req.reply(0, "修改成功", d);
    }

    /** The caller's wallet: balance and gold; paying (recharge, withdrawal, buying gold) follows the site's open_pay. */
    Object wallet(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return Req.fail(1, "请先登录");
        }
        int pay = st.settings.getIntValue("open_pay");
        JSONObject d = new JSONObject(true);
        d.put("tips", me.phone.isEmpty() ? "为了您的资金安全，请先绑定手机号" : "");
        d.put("tips_type", 1);
        d.put("gold_name", st.settings.getString("gold_name"));
        d.put("gold", String.valueOf(me.gold));
        d.put("balance", String.format("%d.%02d", me.balanceCents / 100, me.balanceCents % 100));
        d.put("pay", pay);
        d.put("buy_gold", pay);
        d.put("cash", pay);
        d.put("charge", pay);
        d.put("gift", 1);
        return Req.ok(d);
    }

    /** user_list_who, user_list_how_long: the caller's home page lists rule. */
    Object setPrivacy(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return Req.fail(1, "请先登录");
        }
        privacy.put(me.uid, new int[]{r.num("user_list_who"), r.num("user_list_how_long")});
        return Req.reply(0, "设置成功", null);
    }

    /** Collects (on true) or drops (false) the thread (source 0) or pai post (1) for the caller; null toggles. */
    Object collect(Req r, int source, int id, Boolean on) {
        Store.User me = r.user();
        if (me == null) {
            return Req.fail(1, "请先登录");
        }
        List<int[]> list = st.collections.computeIfAbsent(me.uid, k -> new ArrayList<>());
        boolean had = list.removeIf(c -> c[0] == source && c[1] == id);
        if (on == null ? !had : on) {
            if (topic(source, id) == null && pai(source, id) == null) {
                return Req.fail(1, "内容不存在");
            }
            list.add(0, new int[]{source, id});
            return Req.reply(0, "收藏成功", null);
        }
        return Req.reply(0, "取消收藏成功", null);
    }

    /** The caller's collections, newest first, 10 at a time after the last thread / pai post of the page before. */
    Object myCollections(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return Req.fail(1, "请先登录");
        }
        List<int[]> list = st.collections.getOrDefault(me.uid, new ArrayList<>());
        int from = 0;
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i)[1]).equals(r.str(list.get(i)[0] == 0 ? "last_post_id" : "last_side_id"))) {
                from = i + 1;
            }
        }
        JSONArray rows = new JSONArray();
        for (int i = from; i < Math.min(list.size(), from + 10); i++) {
            int[] c = list.get(i);
            Store.Topic t = topic(c[0], c[1]);
            Store.Pai p = pai(c[0], c[1]);
            Store.User author = st.users.get(t != null ? t.uid : p != null ? p.uid : 0);
            JSONObject o = new JSONObject(true);
            o.put("tid", c[1]);
            o.put("source", c[0]);
            o.put("subject", t != null ? t.title : p != null ? p.content : "");
            o.put("author", author == null ? "" : author.nickname);
            o.put("hits", "0");
            o.put("tags", new JSONArray());
            rows.add(o);
        }
        return Req.ok(rows);
    }

    Store.Topic topic(int source, int tid) {
        for (Store.Topic t : st.topics) {
            if (source == 0 && t.tid == tid) {
                return t;
            }
        }
        return null;
    }

    Store.Pai pai(int source, int id) {
        for (Store.Pai p : st.pais) {
            if (source == 1 && p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** po_uid (default the caller): the user's moments, newest first, 10 a page. */
    Object myPais(Req r) {
        Store.User me = r.user();
        int uid = r.str("po_uid").isEmpty() ? (me == null ? 0 : me.uid) : r.num("po_uid");
        JSONArray rows = new JSONArray();
        for (Store.Pai p : st.pais) {
            if (p.uid != uid) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("id", p.id);
            o.put("dateline", String.valueOf(p.time / 1000));
            o.put("content", p.content);
            JSONArray imgs = new JSONArray();
            for (String url : p.images) {
                JSONObject a = new JSONObject(true);
                a.put("url", url);
                a.put("w", "0");
                a.put("h", "0");
                imgs.add(a);
            }
            o.put("images", imgs);
            o.put("tags", new JSONArray());
            o.put("imgstr", "共" + p.images.size() + "张");
            rows.add(0, o);
        }
        return Req.ok(page(rows, r.page()));
    }

    /** The caller's replies to moments, newest moment first, 10 a page: the moment's author and picture, the reply's text. */
    Object myPaiReplies(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return Req.fail(1, "请先登录");
        }
        JSONArray rows = new JSONArray();
        for (Store.Pai p : st.pais) {
            Store.User author = st.users.get(p.uid);
            for (Store.Reply rp : p.replies) {
                if (rp.uid != me.uid) {
                    continue;
                }
                JSONObject o = new JSONObject(true);
                o.put("id", String.valueOf(p.id));
                o.put("username", author == null ? "" : author.nickname);
                o.put("gender", author == null ? 0 : author.gender);
                o.put("content", rp.content);
                o.put("dateline", Store.time(p.time));
                o.put("tags", new JSONArray());
                JSONObject img = new JSONObject(true);
                img.put("url", !p.images.isEmpty() ? p.images.get(0) : author == null ? "" : author.faceurl);
                o.put("image", img);
                rows.add(0, o);
            }
        }
        return Req.ok(page(rows, r.page()));
    }

    /** The caller's threads, newest first, 10 a page. */
    Object myThreads(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return Req.fail(1, "请先登录");
        }
        JSONArray rows = new JSONArray();
        for (Store.Topic t : st.topics) {
            if (t.uid == me.uid) {
                JSONObject o = new JSONObject(true);
                o.put("tid", t.tid);
                o.put("subject", t.title);
                o.put("author", me.nickname);
                o.put("dateline", Store.time(t.time));
                o.put("hits", "0");
                rows.add(0, o);
            }
        }
        return Req.ok(page(rows, r.page()));
    }

    static JSONArray page(JSONArray rows, int page) {
        return new JSONArray(rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10)));
    }
}
