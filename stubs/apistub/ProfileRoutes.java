// Stand-in for the app's web API (profiles): user pages, follows and fans, profile fields, remark names, covers.
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Answers in the fields of ResultUserInformationEntity, ResultFriendsEntity, SimpleReplyEntity. */
class ProfileRoutes {

    final Store st;
    /** uid -> the header cover picked (index of the app's covers) */
    final Map<Integer, Integer> covers = new HashMap<>();
    /** "uid:target" -> the remark name uid gave target */
    final Map<String, String> showNames = new HashMap<>();

    ProfileRoutes(Store st) {
        this.st = st;
    }

    static void register(ApiServer s) {
        ProfileRoutes p = new ProfileRoutes(s.store);
        s.route(p::user, "user", "user/information");
        s.route(p::follow, "follow-user", "user/follow");
        s.route(p::friends, "type-page", "user/friends");
        s.route(p::updateProfile, "update-profile");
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
        return Req.reply(0, "修改成功", null);
    }
}
