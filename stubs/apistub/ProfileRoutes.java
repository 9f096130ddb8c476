// Stand-in for the app's web API (profiles): user pages, follows and fans, profile fields, remark names, covers, privacy, collections, my posts, message notice settings, shipping addresses and the regions to pick them from, pay passwords, orders to pay (recharges; the payment services stand in unpaid), reward words.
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
        s.route(p::showName, "show-name");
        s.route(p::setPayPassword, "wallet/set-pay-password");
        s.route(p::selectCover, "user/select-cover");
        s.route(p::recharge, "recharge");
        s.route(p::exchangeGold, "exchange-gold");
        s.route(p::setRewardText, "user/set-reward-text");
        s.route(p::userReward, "user-reward");
        s.route(p::payInfo, "item-by-id-client");
        s.route(p::pay, "pay");
        s.route(r -> p.order(r) == null ? Req.fail(1, "订单不存在") : Req.reply(0, "", null), "order-result");
        s.route(r -> p.order(r) == null ? Req.fail(1, "订单不存在") : Req.reply(0, "订单已取消", p.order(r).put("status", 2)), "cancel-order");
        s.route(r -> Req.ok(regions(0)), "client-empty");
        s.route(r -> Req.ok(regions(r.num("id"))), "client-by-id");
        s.route(r -> Req.ok(regions(r.num("aid"))), "client-aid");
        s.route(r -> r.user() == null ? Req.fail(1, "请先登录") : Req.ok(p.addresses.getOrDefault(r.user().uid, new JSONArray())), "load-addresses");
        s.route(r -> p.saveAddress(r, false), "save-address");
        s.route(r -> p.saveAddress(r, true), "update-address");
        s.route(r -> p.deleteAddress(r), "delete-address");
        s.route(p::alertList, "message/alert-set-list");
        s.route(r -> r.user() == null ? Req.fail(1, "请先登录") : p.alertChange(r.user().uid, r.num("id"), r.num("close") == 1), "message/alert-set-change");
    }

    /** follower_id, show_name: the caller's remark name for that user ("" clears it). */
    Object showName(Req r) {
        if (r.user() == null) {
            return Req.fail(1, "请先登录");
        }
        if (!st.users.containsKey(r.num("follower_id"))) {
            return Req.fail(1100, "用户不存在");
        }
        String key = r.user().uid + ":" + r.num("follower_id");
        if (r.str("show_name").isEmpty()) {
            showNames.remove(key);
        } else {
            showNames.put(key, r.str("show_name"));
        }
        return Req.reply(0, "设置成功", null);
    }

    /** The site's regions: {id, parent id, name} (provinces under 0, their cities, the cities' districts). */
    static final Object[][] REGIONS = {{1, 0, "北京市"}, {2, 0, "浙江省"}, {3, 1, "北京市"}, {4, 2, "杭州市"}, {5, 2, "宁波市"},
            {6, 3, "朝阳区"}, {7, 3, "海淀区"}, {8, 4, "西湖区"}, {9, 4, "滨江区"}, {10, 5, "鄞州区"}};
    /** uid -> the user's shipping addresses (AddressData fields), the default first */
    final Map<Integer, JSONArray> addresses = new HashMap<>();

    static JSONArray regions(int parent) {
        JSONArray rows = new JSONArray();
        for (Object[] g : REGIONS) {
            if ((int) g[1] == parent) {
                JSONObject o = new JSONObject(true);
                o.put("id", g[0]);
                o.put("name", g[2]);
                rows.add(o);
            }
        }
        return rows;
    }

    /** A new address, or (update) the fields of the caller's address aid; one marked is_default becomes the only default. */
    Object saveAddress(Req r, boolean update) {
        if (r.user() == null) {
            return Req.fail(1, "请先登录");
        }
        JSONArray list = addresses.computeIfAbsent(r.user().uid, k -> new JSONArray());
        JSONObject a = update ? address(list, r.num("aid")) : new JSONObject(true);
        if (a == null) {
            return Req.fail(1, "地址不存在");
        }
        if (r.str("name").isEmpty() || r.str("mobile").isEmpty() || r.str("area").isEmpty() || r.str("detail").isEmpty()) {
            return Req.fail(1, "请填写完整的收货地址");
        }
        if (!update) {
            a.put("aid", st.nextId++);
            list.add(a);
        }
        for (String k : new String[]{"name", "mobile", "province", "city", "area", "detail"}) {
            a.put(k, r.str(k));
        }
        a.put("is_default", r.num("is_default") == 1 || list.size() == 1 ? 1 : 0);
        if (a.getIntValue("is_default") == 1) {
            list.forEach(o -> ((JSONObject) o).put("is_default", o == a ? 1 : 0));
            list.remove(a);
            list.add(0, a);
        }
        return Req.reply(0, update ? "修改成功" : "新增成功", null);
    }

    Object deleteAddress(Req r) {
        JSONArray list = r.user() == null ? null : addresses.get(r.user().uid);
        JSONObject a = list == null ? null : address(list, r.num("aid"));
        if (a == null) {
            return Req.fail(1, "地址不存在");
        }
        list.remove(a);
        if (a.getIntValue("is_default") == 1 && !list.isEmpty()) {
            list.getJSONObject(0).put("is_default", 1);
        }
        return Req.reply(0, "删除成功", null);
    }

    static JSONObject address(JSONArray list, int aid) {
        for (Object o : list) {
            if (((JSONObject) o).getIntValue("aid") == aid) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The kinds of message notices a user can silence. */
    static final String[] ALERTS = {"私信", "评论回复", "点赞", "@我的", "系统通知"};
    /** uid -> the kinds (index + 1) silenced */
    final Map<Integer, java.util.Set<Integer>> silenced = new HashMap<>();

    Object alertList(Req r) {
        if (r.user() == null) {
            return Req.fail(1, "请先登录");
        }
        JSONArray rows = new JSONArray();
        for (int i = 0; i < ALERTS.length; i++) {
            JSONObject o = new JSONObject(true);
            o.put("item", i + 1);
            o.put("item_name", ALERTS[i]);
            o.put("ignore_notice", silenced.getOrDefault(r.user().uid, new java.util.HashSet<>()).contains(i + 1));
            rows.add(o);
        }
        return Req.ok(rows);
    }

    Object alertChange(int uid, int item, boolean close) {
        if (item < 1 || item > ALERTS.length) {
            return Req.fail(1, "没有这项设置");
        }
        java.util.Set<Integer> off = silenced.computeIfAbsent(uid, k -> new java.util.HashSet<>());
        if (close) {
            off.add(item);
        } else {
            off.remove(item);
        }
        return Req.reply(0, "设置成功", null);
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
        for (Store.User u : r.page(list, 10)) {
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
        boolean noPayPassword = pay == 1 && !payPasswords.containsKey(me.uid);
        d.put("tips", me.phone.isEmpty() ? "为了您的资金安全，请先绑定手机号" : noPayPassword ? "为了您的资金安全，请先设置支付密码，去设置" : "");
        d.put("tips_type", me.phone.isEmpty() ? 1 : 2);
        d.put("gold_name", st.settings.getString("gold_name"));
        d.put("gold", String.valueOf(me.gold));
        d.put("balance", String.format("%d.%02d", me.balanceCents / 100, me.balanceCents % 100));
        d.put("pay", pay);
        d.put("buy_gold", pay);
        d.put("buy_gold_str", "1元=" + 100 / GOLD_CENTS + st.settings.getString("gold_name"));
        d.put("buy_gold_cash", yuan(GOLD_CENTS));
        d.put("cash", pay);
        d.put("charge", pay);
        d.put("gift", 1);
        return Req.ok(d);
    }

    /** cover: the caller's home page header, one of the app's 12 covers. */
    Object selectCover(Req r) {
        if (r.user() == null) {
            return Req.fail(1, "请先登录");
        }
        if (r.num("cover") < 1 || r.num("cover") > 12) {
            return Req.fail(1, "没有这张背景");
        }
        covers.put(r.user().uid, r.num("cover"));
        return Req.reply(0, "设置成功", null);
    }

    /** uid -> the words the user shows to those who reward them ("" or none: the site's) */
    final Map<Integer, String> rewardTexts = new HashMap<>();

    /** text: the caller's words to those who reward them. */
    Object setRewardText(Req r) {
        if (r.user() == null) {
            return Req.fail(1, "请先登录");
        }
        rewardTexts.put(r.user().uid, r.str("text"));
        return Req.reply(0, "保存成功", null);
    }

    /** uid: who is rewarded, with their words, and how one may reward (gold when the site's rewards are on; cash when paying is on too). */
    Object userReward(Req r) {
        Store.User u = st.users.get(r.num("uid"));
        if (u == null) {
            return Req.fail(1100, "用户不存在");
        }
        JSONObject user = new JSONObject(true);
        user.put("username", u.username);
        user.put("avatar", u.faceurl);
        String words = rewardTexts.getOrDefault(u.uid, "");
        user.put("default_desc", words.isEmpty() ? "感谢您的打赏" : words);
        user.put("default_placeholder_desc", "说点什么吧");
        JSONObject reward = new JSONObject(true);
        int on = st.settings.getIntValue("open_reward");
        reward.put("gold", step(on, 1, 5, 10));
        reward.put("cash", step(on * st.settings.getIntValue("open_pay"), 1, 2, 5));
        JSONObject d = new JSONObject(true);
        d.put("user", user);
        d.put("reward", reward);
        return Req.ok(d);
    }

    static JSONObject step(int open, float... amounts) {
        JSONObject o = new JSONObject(true);
        o.put("is_open", open);
        o.put("step", amounts);
        return o;
    }

    /** order id -> {uid, title, cents, status: 0 unpaid, 1 paid, 2 cancelled} */
    final Map<Integer, JSONObject> orders = new HashMap<>();

    /** amt: yuan to add to the caller's balance; answers the new order's id, to pay. */
    Object recharge(Req r) {
        if (r.user() == null) {
            return Req.fail(1, "请先登录");
        }
        long cents;
        try {
            cents = new java.math.BigDecimal(r.str("amt")).movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return Req.fail(1, "请输入正确的金额");
        }
        if (cents <= 0) {
            return Req.fail(1, "请输入正确的金额");
        }
        JSONObject o = new JSONObject(true);
        o.put("uid", r.user().uid);
        o.put("title", "余额充值");
        o.put("cents", cents);
        o.put("status", 0);
        int id = st.nextId++;
        orders.put(id, o);
        return Req.ok(id);
    }

    /** The site's price of one gold, in cents. */
    static final int GOLD_CENTS = 10;

    /** gold: how many to buy; answers the new order's id, to pay. */
    Object exchangeGold(Req r) {
        if (r.user() == null) {
            return Req.fail(1, "请先登录");
        }
        if (r.num("gold") <= 0) {
            return Req.fail(1, "请输入正确的数量");
        }
        JSONObject o = new JSONObject(true);
        o.put("uid", r.user().uid);
        o.put("title", "购买" + st.settings.getString("gold_name"));
        o.put("cents", (long) r.num("gold") * GOLD_CENTS);
        o.put("gold", r.num("gold"));
        o.put("status", 0);
        int id = st.nextId++;
        orders.put(id, o);
        return Req.ok(id);
    }

    /** order_id (or id) of the caller's; null if none. */
    JSONObject order(Req r) {
        JSONObject o = orders.get(r.str("order_id").isEmpty() ? r.num("id") : r.num("order_id"));
        return o == null || r.user() == null || o.getIntValue("uid") != r.user().uid ? null : o;
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    /** id: what the caller is to pay for the order and how (a recharge: Alipay or WeChat Pay, not the balance). */
    Object payInfo(Req r) {
        JSONObject o = order(r);
        if (o == null || o.getIntValue("status") != 0) {
            return Req.fail(1, "订单不存在或已关闭");
        }
        String price = yuan(o.getLongValue("cents"));
        JSONObject goods = new JSONObject(true);
        goods.put("title", o.getString("title"));
        goods.put("subtitle", "");
        goods.put("price", price);
        goods.put("num", 1);
        goods.put("get_expire", "");
        goods.put("cover", "");
        JSONObject types = new JSONObject(true);
        types.put("ali", 1);
        types.put("wx", 1);
        types.put("balance", 0);
        types.put("default_type", 8);
        JSONObject account = new JSONObject(true);
        account.put("balance", price);
        account.put("balance_account", yuan(r.user().balanceCents));
        account.put("balance_enough", 0);
        JSONObject d = new JSONObject(true);
        d.put("address", new JSONArray());
        d.put("goods", new JSONArray(java.util.Collections.singletonList(goods)));
        d.put("pay_types", new JSONArray(java.util.Collections.singletonList(types)));
        d.put("pay_account", new JSONArray(java.util.Collections.singletonList(account)));
        d.put("has_pay", 1);
        d.put("has_pay_password", payPasswords.containsKey(r.user().uid) ? 1 : 0);
        d.put("send_type", 0);
        d.put("send_type_str", "");
        d.put("total_price", price);
        d.put("has_msg", 0);
        d.put("msg_string", "");
        return Req.ok(d);
    }

    /** order_id, pay_type (8 Alipay, 4 WeChat Pay): the request the payment app is handed; the order stays unpaid until the payment service confirms it. */
    Object pay(Req r) {
        JSONObject o = order(r);
        if (o == null || o.getIntValue("status") != 0) {
            return Req.fail(1, "订单不存在或已关闭");
        }
        JSONObject d = new JSONObject(true);
        if (r.num("pay_type") == 8) {
            // Alipay's app payment takes an order string signed by the merchant server, with
            // app_id, method and sign among its fields; this string carries only out_trade_no,
            // subject and total_amount, unsigned.
            d.put("ali", "out_trade_no=" + r.num("order_id") + "&subject=" + o.getString("title") + "&total_amount=" + yuan(o.getLongValue("cents")));
        } else if (r.num("pay_type") == 4) {
            JSONObject wx = new JSONObject(true);
            // The prepay id is built here from the order id, whereas WeChat Pay issues it from its
            // unified order call; WeChat's app payment also needs appid, partnerid, noncestr,
            // timestamp, package and sign, and none of these is put in this object.
            wx.put("prepayid", "wx" + r.num("order_id"));
            d.put("wx", wx);
        } else {
            return Req.fail(1, "不支持的支付方式");
        }
        return Req.ok(d);
    }

    /** uid -> the pay password as the app sends it (hashed) */
    final Map<Integer, String> payPasswords = new HashMap<>();

    /** code: the SMS code sent to the caller's own phone; password: the new pay password. */
    Object setPayPassword(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return Req.fail(1, "请先登录");
        }
        if (me.phone.isEmpty() || !st.useCode(me.phone, r.str("code"))) {
            return Req.fail(1, "验证码错误");
        }
        if (r.str("password").isEmpty()) {
            return Req.fail(1, "请填写密码");
        }
        payPasswords.put(me.uid, r.str("password"));
        return Req.reply(0, "设置成功", null);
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
        return Req.ok(r.page(rows, 10));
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
        return Req.ok(r.page(rows, 10));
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
        return Req.ok(r.page(rows, 10));
    }
}
