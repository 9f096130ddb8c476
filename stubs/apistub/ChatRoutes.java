// Stand-in for the app's web API (chat groups): create a group (with its IM group), group lists and search, group detail, announcement, members, editing, leaving and dissolving, join applications; the gold-reward notices.
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Answers in the fields of BaseResultEntity, MyGroupEntity, GroupsEntity, GroupDetailEntity, GroupSelectContactsEntity, GroupMembersEntity, GroupMemberAddEntity, GroupInfoEntity, CanAddGroupEntity, GroupInformEntity, AddGroupCheckEntity, WalletEntity. */
class ChatRoutes {

    static class Group {
        int gid, owner, maxNum = 200, status = 1;
        String eid, name, cover, desc, notice = "", noticeAt = "";
        boolean closed, canSearch = true;
        final List<Integer> members = new ArrayList<>();
    }

    /** A request to join: status 1 waiting, 2 agreed, 3 refused. */
    static class Apply {
        int id, gid, uid, status = 1;
        String reason, time, answer = "";
    }

    final List<Apply> applies = new ArrayList<>();
    /** uid -> the users he blocked */
    final Map<Integer, java.util.Set<Integer>> blocked = new java.util.HashMap<>();
    /** uid -> the ids of notices the user cleared */
    final Map<Integer, java.util.Set<Integer>> cleared = new java.util.HashMap<>();

    final Store st;
    final Map<Integer, Group> groups = new LinkedHashMap<>();

    ChatRoutes(Store st) {
        this.st = st;
    }

    static void register(ApiServer s) {
        ChatRoutes c = new ChatRoutes(s.store);
        s.route(c::create, "group/create");
        s.route(c::mine, "group/my-group");
        s.route(c::info, "group/info");
        s.route(c::notice, "group/modify-notice");
        s.route(c::addable, "group/follow-user-list");
        s.route(c::members, "group/at-user-list");
        s.route(c::memberPage, "group/group-user-list");
        s.route(r -> c.list(r, false), "group/list");
        s.route(r -> c.list(r, true), "group/search");
        s.route(c::searchable, "group/change-search");
        s.route(c::invite, "group/invite-user");
        s.route(c::remove, "group/del-user");
        s.route(c::modify, "group/modify");
        s.route(c::createAgain, "group/create-again");
        s.route(c::quit, "group/quit");
        s.route(c::close, "group/close");
        s.route(c::createInfo, "group/create-info");
        s.route(c::canAdd, "group/can-add");
        s.route(c::apply, "group/apply-add");
        s.route(c::informs, "group/group-notice");
        s.route(c::applyInfo, "group/apply-info");
        s.route(c::verify, "group/apply-verify");
        s.route(c::notices, "message/message-list");
        s.route(c::clearNotices, "message/message-list-del");
        s.route(c::badman, "user/badman");
        s.route(c::golds, "message/list-gold");
    }

    /**
     * name, cover, desc: a new group owned by the caller, open at once (status 1), or under review (2)
     * while the site setting "group_verify" is 1. Its IM group is made the way
     * the server would through the IM service, with the caller (the IM user on this device) as owner.
     */
    Object create(Req r) throws Exception {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        if (r.str("name").isEmpty() || r.str("desc").isEmpty()) {
            return Req.fail(1, "请填写群名称和群描述");
        }
        Group g = new Group();
        g.gid = st.nextId++;
        g.owner = u.uid;
        g.name = r.str("name");
        g.cover = r.str("cover");
        g.desc = r.str("desc");
        g.status = st.settings.getIntValue("group_verify") == 1 ? 2 : 1;
        g.members.add(u.uid);
        g.eid = EMClient.getInstance().groupManager().createGroup(g.name, g.desc, new String[0], "", new EMGroupOptions()).getGroupId();
        groups.put(g.gid, g);
        return Req.ok(null);
    }

    /** page: the caller's groups, 20 a page. */
    Object mine(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        JSONArray list = new JSONArray();
        int skip = (r.page() - 1) * 20;
        for (Group g : groups.values()) {
            if (!g.closed && g.members.contains(u.uid) && skip-- <= 0 && list.size() < 20) {
                JSONObject o = new JSONObject(true);
                o.put("gid", g.gid);
                o.put("eid", g.eid);
                o.put("name", g.name);
                o.put("cover", g.cover);
                o.put("status", g.status);
                list.add(o);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return Req.ok(data);
    }

    /** page (text): the groups, or in a search those that may be found whose name holds the text, 20 a page. */
    Object list(Req r, boolean search) {
        JSONArray list = new JSONArray();
        int skip = (r.page() - 1) * 20;
        for (Group g : groups.values()) {
            if (!g.closed && (!search || g.canSearch) && g.name.contains(r.str("text")) && skip-- <= 0 && list.size() < 20) {
                JSONObject o = new JSONObject(true);
                o.put("gid", g.gid);
                o.put("eid", g.eid);
                o.put("name", g.name);
                o.put("desc", g.desc);
                o.put("cover", g.cover);
                o.put("is_max", g.members.size() >= g.maxNum ? 1 : 0);
                list.add(o);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return Req.ok(data);
    }

    Group byEid(String eid) {
        for (Group g : groups.values()) {
            if (g.eid.equals(eid)) {
                return g;
            }
        }
        return null;
    }

    /** eid: the group as its member sees it; ret 1 when there is no such group. */
    Object info(Req r) {
        Group g = byEid(r.str("eid"));
        Store.User u = r.user();
        if (g == null || g.closed) {
            return Req.fail(1, "该群不存在");
        }
        JSONArray users = new JSONArray();
        for (int uid : g.members) {
            Store.User m = st.users.get(uid);
            JSONObject o = new JSONObject(true);
            o.put("uid", uid);
            o.put("nickname", m.nickname);
            o.put("avatar", m.faceurl);
            o.put("is_admin", uid == g.owner ? 1 : 0);
            users.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("gid", g.gid);
        o.put("name", g.name);
        o.put("cover", g.cover);
        o.put("notice", g.notice);
        o.put("notice_at", g.noticeAt);
        o.put("desc", g.desc);
        o.put("num", g.members.size());
        o.put("max_num", g.maxNum);
        o.put("users", users);
        o.put("is_admin", u != null && u.uid == g.owner ? 1 : 0);
        o.put("is_edit", u != null && u.uid == g.owner ? 1 : 0);
        o.put("can_search", g.canSearch ? 1 : 0);
        o.put("qr_url", "");
        return Req.ok(o);
    }

    /** gid, notice: the owner sets (or clears) the announcement. */
    Object notice(Req r) {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || u == null || u.uid != g.owner) {
            return Req.fail(1, "只有群主可以修改群公告");
        }
        g.notice = r.str("notice");
        g.noticeAt = u.nickname + " 编辑于" + Store.time(System.currentTimeMillis());
        return Req.ok(null);
    }

    /** Users in letter groups ({letter, list}) as the contact pickers read them. */
    JSONArray byLetter(Group g, List<Store.User> users) {
        Map<String, JSONArray> letters = new TreeMap<>();
        for (Store.User m : users) {
            char c = Character.toUpperCase(m.nickname.isEmpty() ? '#' : m.nickname.charAt(0));
            String letter = c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
            JSONObject o = new JSONObject(true);
            o.put("uid", m.uid);
            o.put("nickname", m.nickname);
            o.put("avatar", m.faceurl);
            o.put("is_admin", m.uid == g.owner ? 1 : 0);
            o.put("in_group", g.members.contains(m.uid) ? 1 : 0);
            letters.computeIfAbsent(letter, k -> new JSONArray()).add(o);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONArray> e : letters.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("letter", e.getKey());
            o.put("list", e.getValue());
            out.add(o);
        }
        return out;
    }

    /** gid: the users the caller follows, each marked in_group. */
    Object addable(Req r) {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || u == null || !g.members.contains(u.uid)) {
            return Req.fail(1, "你不在该群中");
        }
        List<Store.User> follows = new ArrayList<>();
        for (int uid : u.following) {
            follows.add(st.users.get(uid));
        }
        return Req.ok(byLetter(g, follows));
    }

    /** gid: the members other than the caller. */
    Object members(Req r) {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || u == null || !g.members.contains(u.uid)) {
            return Req.fail(1, "你不在该群中");
        }
        List<Store.User> others = new ArrayList<>();
        for (int uid : g.members) {
            if (uid != u.uid) {
                others.add(st.users.get(uid));
            }
        }
        return Req.ok(byLetter(g, others));
    }

    /** gid, page: the members, 20 a page, for a member. */
    Object memberPage(Req r) {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || u == null || !g.members.contains(u.uid)) {
            return Req.fail(1, "你不在该群中");
        }
        List<Store.User> page = new ArrayList<>();
        for (int uid : r.page(g.members, 20)) {
            page.add(st.users.get(uid));
        }
        JSONArray users = new JSONArray();
        for (Object letter : byLetter(g, page)) {
            users.addAll(((JSONObject) letter).getJSONArray("list"));
        }
        JSONObject data = new JSONObject(true);
        data.put("users", users);
        data.put("is_end", r.page() * 20 >= g.members.size() ? 1 : 0);
        return Req.ok(data);
    }

    /** gid, uids: a member adds users to the group (and its IM group) while there is room; result 0 names the uids left out. */
    Object invite(Req r) throws Exception {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || u == null || !g.members.contains(u.uid)) {
            return Req.fail(1, "你不在该群中");
        }
        StringBuilder left = new StringBuilder();
        for (Object o : r.params.getJSONArray("uids")) {
            int uid = Integer.parseInt(String.valueOf(o));
            if (g.members.contains(uid) || !st.users.containsKey(uid)) {
                continue;
            }
            if (g.members.size() >= g.maxNum) {
                left.append(left.length() > 0 ? "," : "").append(uid);
                continue;
            }
            g.members.add(uid);
            EMClient.getInstance().groupManager().addUsersToGroup(g.eid, new String[]{"" + uid});
        }
        JSONObject data = new JSONObject(true);
        data.put("result", left.length() == 0 ? 1 : 0);
        data.put("text", left.length() == 0 ? "" : "群人数已满");
        data.put("cancel_uids", left.toString());
        return Req.ok(data);
    }

    /** gid, uids: the owner takes members out of the group (and its IM group). */
    Object remove(Req r) throws Exception {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || u == null || u.uid != g.owner) {
            return Req.fail(1, "只有群主可以删除成员");
        }
        for (Object o : r.params.getJSONArray("uids")) {
            Integer uid = Integer.valueOf(String.valueOf(o));
            if (uid != g.owner && g.members.remove(uid)) {
                EMClient.getInstance().groupManager().removeUserFromGroup(g.eid, "" + uid);
            }
        }
        return Req.ok(null);
    }

    /** gid, name, cover, desc: the owner changes the group's name, cover and description. */
    Object modify(Req r) {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || g.closed || u == null || u.uid != g.owner) {
            return Req.fail(1, "只有群主可以修改群资料");
        }
        if (r.str("name").isEmpty() || r.str("desc").isEmpty()) {
            return Req.fail(1, "请填写群名称和群描述");
        }
        g.name = r.str("name");
        g.cover = r.str("cover");
        g.desc = r.str("desc");
        return Req.ok(null);
    }

    /** gid: a member (not the owner) leaves the group and its IM group. */
    Object quit(Req r) throws Exception {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || u == null || !g.members.contains(u.uid) || u.uid == g.owner) {
            return Req.fail(1, "无法退出该群");
        }
        g.members.remove((Integer) u.uid);
        EMClient.getInstance().groupManager().removeUserFromGroup(g.eid, "" + u.uid);
        return Req.ok(null);
    }

    /** gid, type: the owner dissolves the group; every member leaves its IM group. */
    Object close(Req r) throws Exception {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || g.closed || u == null || u.uid != g.owner) {
            return Req.fail(1, "只有群主可以解散该群");
        }
        g.closed = true;
        for (int uid : g.members) {
            EMClient.getInstance().groupManager().removeUserFromGroup(g.eid, "" + uid);
        }
        return Req.ok(null);
    }

    /** gid: the group, read by the join screen (group) and by the owner's pending-group screen (status 1 open, 2 under review). */
    Object createInfo(Req r) {
        Group g = groups.get(r.num("gid"));
        if (g == null) {
            return Req.fail(1, "该群不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("eid", g.eid);
        o.put("name", g.name);
        o.put("cover", g.cover);
        o.put("desc", g.desc);
        o.put("num", g.members.size());
        o.put("is_max", g.members.size() >= g.maxNum ? 1 : 0);
        o.put("is_close", g.closed ? 1 : 0);
        JSONObject data = new JSONObject(true);
        data.put("status", g.status);
        data.put("text", g.status == 2 ? "群资料审核中" : "");
        data.put("eid", g.eid);
        data.put("name", g.name);
        data.put("cover", g.cover);
        data.put("desc", g.desc);
        data.put("group", o);
        return Req.ok(data);
    }

    /** gid: whether the caller is in the group, and whether it is dissolved or full. */
    Object canAdd(Req r) {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || u == null) {
            return Req.fail(1, "该群不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("in", g.members.contains(u.uid) ? 1 : 0);
        o.put("close", g.closed ? 1 : 0);
        o.put("full", g.members.size() >= g.maxNum ? 1 : 0);
        o.put("text", "需要群主同意后才能加入「" + g.name + "」");
        return Req.ok(o);
    }

    /** gid, reason: the caller asks the owner to let him in. */
    Object apply(Req r) {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || g.closed || u == null || g.members.contains(u.uid)) {
            return Req.fail(1, "无法申请加入该群");
        }
        Apply a = new Apply();
        a.id = st.nextId++;
        a.gid = g.gid;
        a.uid = u.uid;
        a.reason = r.str("reason");
        a.time = Store.time(System.currentTimeMillis());
        applies.add(a);
        return Req.ok(null);
    }

    /** page: the caller's group notices, newest first, 10 a page: requests to the owner (type 1), answers to the applicant (2 refused, 3 agreed). */
    Object informs(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        JSONArray list = new JSONArray();
        int skip = (r.page() - 1) * 10;
        for (int i = applies.size() - 1; i >= 0; i--) {
            Apply a = applies.get(i);
            Group g = groups.get(a.gid);
            boolean owner = g.owner == u.uid, answered = a.uid == u.uid && a.status != 1;
            if ((owner || answered) && skip-- <= 0 && list.size() < 10) {
                JSONObject grp = new JSONObject(true);
                grp.put("eid", g.eid);
                grp.put("name", g.name);
                grp.put("cover", g.cover);
                JSONObject o = new JSONObject(true);
                o.put("type", owner ? 1 : a.status == 2 ? 3 : 2);
                o.put("apply_id", a.id);
                o.put("gid", g.gid);
                o.put("group", grp);
                o.put("text", owner ? st.users.get(a.uid).nickname + " 申请加入该群" : a.status == 2 ? "群主同意了你的入群申请" : "群主拒绝了你的入群申请：" + a.answer);
                o.put("time", a.time);
                list.add(o);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return Req.ok(data);
    }

    Apply applyOf(Req r) {
        for (Apply a : applies) {
            if (a.id == r.num("apply_id") && r.user() != null && groups.get(a.gid).owner == r.user().uid) {
                return a;
            }
        }
        return null;
    }

    /** apply_id: a request to join one of the caller's groups. */
    Object applyInfo(Req r) {
        Apply a = applyOf(r);
        if (a == null) {
            return Req.fail(1, "该申请不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("uid", a.uid);
        o.put("username", st.users.get(a.uid).nickname);
        o.put("group_name", groups.get(a.gid).name);
        o.put("time", a.time);
        o.put("reason", a.reason);
        o.put("status", a.status);
        return Req.ok(o);
    }

    /** apply_id, type (1 agree, 2 refuse), reason: the owner answers a waiting request; agreeing adds the user to the group and its IM group. */
    Object verify(Req r) throws Exception {
        Apply a = applyOf(r);
        if (a == null || a.status != 1) {
            return Req.fail(1, "该申请已处理");
        }
        Group g = groups.get(a.gid);
        if (r.num("type") == 1) {
            if (g.closed || g.members.size() >= g.maxNum) {
                return Req.fail(1, "群人数已满");
            }
            g.members.add(a.uid);
            EMClient.getInstance().groupManager().addUsersToGroup(g.eid, new String[]{"" + a.uid});
        }
        a.status = r.num("type") == 1 ? 2 : 3;
        a.answer = r.str("reason");
        return Req.ok(null);
    }

    /**
     * The caller's notices of a type, newest first, not cleared: 0, others' likes of his moments (a like
     * has no id of its own: moment id * 100000 + liker uid); 1, others' replies to his moments or to his
     * replies there; 2, others' moments and replies that name him (@nickname).
     */
    List<JSONObject> noticesOf(Store.User u, int type) {
        List<JSONObject> out = new ArrayList<>();
        String at = "@" + u.nickname;
        for (Store.Pai p : st.pais) {
            for (int uid : type == 0 && p.uid == u.uid ? p.likes : java.util.Collections.<Integer>emptySet()) {
                if (uid != u.uid) {
                    out.add(notice(u, p.id * 100000 + uid, uid, "", p, 0));
                    out.get(out.size() - 1).put("like_str", st.users.get(uid).nickname + " 赞了你的动态");
                }
            }
            if (type == 2 && p.uid != u.uid && p.content.contains(at)) {
                out.add(notice(u, p.id, p.uid, p.content, p, 0));
            }
            for (Store.Reply x : p.replies) {
                if (x.uid != u.uid && (type == 1 ? p.uid == u.uid || x.toUid == u.uid : type == 2 && x.content.contains(at))) {
                    out.add(notice(u, x.id, x.uid, x.content, p, x.id));
                }
            }
        }
        out.removeIf(o -> cleared.getOrDefault(u.uid, java.util.Collections.emptySet()).contains(o.getIntValue("id")));
        out.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return out;
    }

    JSONObject notice(Store.User u, int id, int uid, String content, Store.Pai p, int replyId) {
        Store.User from = st.users.get(uid);
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("user_id", uid);
        o.put("user_icon", from.faceurl);
        o.put("user_name", from.nickname);
        o.put("user_vip", "");
        o.put("created_at", "");
        o.put("content", content);
        o.put("img", p.images.isEmpty() ? "" : p.images.get(0));
        o.put("img_text", p.content);
        o.put("from_type", 0);
        o.put("from_id", p.id);
        o.put("reply_id", replyId);
        o.put("like_str", "");
        return o;
    }

    /** type (0 likes, 1 comments, 2 mentions), last_id: the next 10 notices older than last_id (0: the newest). */
    Object notices(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        JSONArray list = new JSONArray();
        for (JSONObject o : noticesOf(u, r.num("type"))) {
            if ((r.num("last_id") == 0 || o.getIntValue("id") < r.num("last_id")) && list.size() < 10) {
                list.add(o);
            }
        }
        return Req.ok(list);
    }

    /** type, off_set: the caller clears his notices from off_set up. */
    Object clearNotices(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        for (JSONObject o : noticesOf(u, r.num("type"))) {
            if (o.getIntValue("id") >= r.num("off_set")) {
                cleared.computeIfAbsent(u.uid, k -> new java.util.HashSet<>()).add(o.getIntValue("id"));
            }
        }
        return Req.ok(null);
    }

    /** last_id: the caller's next 10 gold rewards older than last_id (0: the newest), as WalletEntity reads them. */
    Object golds(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Req.fail(1, "请先登录");
        }
        JSONArray list = new JSONArray();
        for (int i = st.goldMoves.size() - 1; i >= 0 && list.size() < 10; i--) {
            Store.GoldMove m = st.goldMoves.get(i);
            if (m.uid == u.uid && (r.num("last_id") == 0 || m.id < r.num("last_id"))) {
                Store.User from = st.users.get(m.from);
                Store.Topic t = m.type == 1 ? ForumRoutes.topic(st, m.target) : null;
                JSONObject o = new JSONObject(true);
                o.put("id", m.id);
                o.put("user_id", from.uid);
                o.put("user_icon", from.faceurl);
                o.put("user_name", from.nickname);
                o.put("created_at", Store.time(m.time));
                o.put("content", "打赏了你" + m.gold + st.settings.getString("gold_name"));
                o.put("img", "");
                o.put("img_text", t == null ? "" : t.title);
                o.put("from_type", m.type);
                o.put("from_id", m.target);
                list.add(o);
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("detail_url", "");
        d.put("list", list);
        return Req.ok(d);
    }

    /** type (0 block, 1 unblock), badman_id: the caller blocks a user in chat, or lets him in again. */
    Object badman(Req r) {
        Store.User u = r.user();
        if (u == null || !st.users.containsKey(r.num("badman_id")) || r.num("badman_id") == u.uid) {
            return Req.fail(1, "操作失败");
        }
        java.util.Set<Integer> mine = blocked.computeIfAbsent(u.uid, k -> new java.util.HashSet<>());
        if (r.num("type") == 0) {
            mine.add(r.num("badman_id"));
        } else {
            mine.remove(r.num("badman_id"));
        }
        return Req.ok(null);
    }

    /** gid, type (1 or 0): the owner lets the group be found by a search, or not. */
    Object searchable(Req r) {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || u == null || u.uid != g.owner) {
            return Req.fail(1, "只有群主可以修改");
        }
        g.canSearch = r.num("type") == 1;
        return Req.ok(null);
    }

    /** gid, name, cover, desc: the owner changes a group under review and sends it for review again. */
    Object createAgain(Req r) {
        Group g = groups.get(r.num("gid"));
        Store.User u = r.user();
        if (g == null || g.status != 2 || u == null || u.uid != g.owner) {
            return Req.fail(1, "该群不在审核中");
        }
        return modify(r);
    }
}
