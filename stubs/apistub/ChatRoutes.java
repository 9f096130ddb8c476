// Stand-in for the app's web API (chat groups): create a group (with its IM group), group lists and search, group detail, announcement, members.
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

/** Answers in the fields of BaseResultEntity, MyGroupEntity, GroupsEntity, GroupDetailEntity, GroupSelectContactsEntity, GroupMembersEntity, GroupMemberAddEntity. */
class ChatRoutes {

    static class Group {
        int gid, owner, maxNum = 200;
        String eid, name, cover, desc, notice = "", noticeAt = "";
        final List<Integer> members = new ArrayList<>();
    }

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
        s.route(c::list, "group/list", "group/search");
        s.route(c::invite, "group/invite-user");
        s.route(c::remove, "group/del-user");
    }

    /**
     * name, cover, desc: a new group owned by the caller, open at once. Its IM group is made the way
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
            if (g.members.contains(u.uid) && skip-- <= 0 && list.size() < 20) {
                JSONObject o = new JSONObject(true);
                o.put("gid", g.gid);
                o.put("eid", g.eid);
                o.put("name", g.name);
                o.put("cover", g.cover);
                o.put("status", 1);
                list.add(o);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return Req.ok(data);
    }

    /** page (text): the groups, those whose name holds the text when one is given, 20 a page. */
    Object list(Req r) {
        JSONArray list = new JSONArray();
        int skip = (r.page() - 1) * 20;
        for (Group g : groups.values()) {
            if (g.name.contains(r.str("text")) && skip-- <= 0 && list.size() < 20) {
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
        if (g == null) {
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
        o.put("can_search", 1);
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
        int from = (r.page() - 1) * 20;
        for (int i = from; i < Math.min(from + 20, g.members.size()); i++) {
            page.add(st.users.get(g.members.get(i)));
        }
        JSONArray users = new JSONArray();
        for (Object letter : byLetter(g, page)) {
            users.addAll(((JSONObject) letter).getJSONArray("list"));
        }
        JSONObject data = new JSONObject(true);
        data.put("users", users);
        data.put("is_end", from + 20 >= g.members.size() ? 1 : 0);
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
}
