/*
 * Each method wraps one server endpoint. It copies its arguments into a fastjson JSONObject under
 * the server's key names, then hands that object, an ApiUrls address and the callback to BaseApi.
 * Methods that take a tag call requestWithTag; the rest call request. Nothing is sent, parsed or
 * stored here, and the class keeps no fields of its own. Results reach the caller only through the
 * callback, so calls need no particular order.
 */
package com.pelmevex.app251437.api;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;

import java.util.List;

public class ApiRequest<T> extends BaseApi<T> {

    /**
     * The tag is not put in the body; it is passed beside it to requestWithTag. The four int
     * filters become JSON numbers, while longitude and latitude stay strings exactly as the caller
     * formatted them.
     */
    public void searchNearby(String longitude, String latitude, int gender, int expireLimit, int age, int page, String tag, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        // The catch blocks in this class only print the stack trace. If a put failed, the request
        // would still go out with the keys already set.
        try {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("gender", gender);
            // The key is lower-case expirelimit. Renaming it to match the Java parameter would
            // change what the server receives.
            params.put("expirelimit", expireLimit);
            params.put("age", age);
            params.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestWithTag(ApiUrls.nearUserListUrl, params, tag, callback);
    }

    /**
     * Builds exactly the same six keys as searchNearby and differs only in the target address. A
     * change to one body does not carry over to the other.
     */
    public void listNearby(String longitude, String latitude, int gender, int expireLimit, int age, int page, String tag, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("gender", gender);
            params.put("expirelimit", expireLimit);
            params.put("age", age);
            params.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestWithTag(ApiUrls.userNearListUrl, params, tag, callback);
    }

    /**
     * Both values go out as strings. The tag stays outside the body and is given to
     * requestWithTag.
     */
    public void listMessages(String type, String lastId, String tag, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("last_id", lastId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestWithTag(ApiUrls.messageMessageListUrl, params, tag, callback);
    }

    public void getUserProfile(String uid, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.getUserInfoUrl, params, callback);
    }

    /**
     * The callback is a raw ApiCallback, so the compiler does not check its type argument against
     * T. The key is spelled off_set with an underscore.
     */
    public void listByOffset(String type, String offSet, String tag, ApiCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("off_set", offSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestWithTag(ApiUrls.messageMessageListDelUrl, params, tag, callback);
    }

    /**
     * The id is sent under user_id, a different key from the uid that getUserProfile sends.
     */
    public void getUserStats(String userId, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.chatPermissionsUrl, params, callback);
    }

    public void reportUser(String type, String badmanId, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("badman_id", badmanId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.badmanUrl, params, callback);
    }

    /**
     * Here last_id is a JSON string, for example "42". listAfterId and listBeforeId send the same
     * key as a number, 42.
     */
    public void listAfter(String lastId, String tag, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("last_id", lastId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestWithTag(ApiUrls.listGoldUrl, params, tag, callback);
    }

    /**
     * An empty body is still built and passed, so request always receives a non-null object.
     * fetchDefault and fetchTopics do the same.
     */
    public void fetchList(ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        request(ApiUrls.followersUrl, params, callback);
    }

    /**
     * String concatenation turns every argument into text. A null argument therefore becomes the
     * text null rather than a missing key: passing a null fromIcon sends fromIcon as "null".
     */
    public void sendMessage(String fromId, String fromNick, String fromIcon, String uid, String icon, String nick, String content, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("fromId", "" + fromId);
            params.put("fromNick", "" + fromNick);
            params.put("fromIcon", "" + fromIcon);
            params.put("uid", "" + uid);
            params.put("icon", "" + icon);
            params.put("nick", "" + nick);
            params.put("content", "" + content);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.welcomeMessageUrl, params, callback);
    }

    public void fetchDefault(ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        request(ApiUrls.delLbsInfoUrl, params, callback);
    }

    /**
     * The int parameter makes last_id a JSON number. listBeforeId builds the identical body for a
     * different address.
     */
    public void listAfterId(int lastId, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("last_id", lastId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.jiaoyouMessageListUrl, params, callback);
    }

    public void listBeforeId(int lastId, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("last_id", lastId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.jiaoyouMessageListDelUrl, params, callback);
    }

    /**
     * getEvent sends the same single eid key, so the two differ only in the address they call.
     */
    public void getEventDetail(String eid, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("eid", eid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupInfoUrl, params, callback);
    }

    public void getEvent(String eid, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("eid", eid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupIsForbidUrl, params, callback);
    }

    /**
     * gid and page both go out as JSON numbers. The one-argument getGroupMembers at the end of the
     * class calls the same address without page.
     */
    public void listGroupPosts(int gid, int page, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupUserListUrl, params, callback);
    }

    /**
     * This overloads the one-argument getGroupMembers, which calls another address and sends no
     * type key. Java chooses between them by argument count, so dropping the second argument
     * changes the endpoint, not just the body.
     */
    public void getGroupMembers(int gid, int type, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupCloseUrl, params, callback);
    }

    /**
     * The text string is sent unchanged next to the numeric gid.
     */
    public void postGroupText(int gid, String text, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("text", text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupSearchUserUrl, params, callback);
    }

    public void listPagedGroups(int page, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.myGroupUrl, params, callback);
    }

    /**
     * No gid is sent here. updateGroup and saveGroup send the same three keys plus gid.
     */
    public void createGroup(String name, String cover, String desc, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
            params.put("cover", cover);
            params.put("desc", desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupCreateUrl, params, callback);
    }

    public void listHotPosts(int page, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupListUrl, params, callback);
    }

    public void getGroupInfo(int gid, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupCreateInfoUrl, params, callback);
    }

    public void quitGroup(int gid, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupQuitUrl, params, callback);
    }

    /**
     * Same four keys as saveGroup; only the address differs.
     */
    public void updateGroup(int gid, String name, String cover, String desc, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("name", name);
            params.put("cover", cover);
            params.put("desc", desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupCreateAgainUrl, params, callback);
    }

    public void saveGroup(int gid, String name, String cover, String desc, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("name", name);
            params.put("cover", cover);
            params.put("desc", desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupModifyUrl, params, callback);
    }

    public void setGroupType(int gid, int type, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupChangeSearchUrl, params, callback);
    }

    public void disbandGroup(int gid, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupAtUserListUrl, params, callback);
    }

    public void getGroupStatus(int gid, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupFollowUserListUrl, params, callback);
    }

    public void updateNotice(int gid, String notice, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("notice", notice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupModifyNoticeUrl, params, callback);
    }

    /**
     * The list is put as is, so fastjson writes it as a JSON array, for example [3, 7]. An empty
     * list goes out as [].
     */
    public void inviteUsers(int gid, List<Integer> uids, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("uids", uids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupInviteUserUrl, params, callback);
    }

    /**
     * Same gid and uids body as inviteUsers, sent to another address.
     */
    public void removeUsers(int gid, List<Integer> uids, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("uids", uids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupDelUserUrl, params, callback);
    }

    public void listApplies(int page, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupNoticeUrl, params, callback);
    }

    /**
     * Uses the key apply_id, which handleApply also sends.
     */
    public void getApply(int applyId, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("apply_id", applyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupApplyInfoUrl, params, callback);
    }

    public void getGroupSettings(int gid, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupCanAddUrl, params, callback);
    }

    public void applyJoinGroup(int gid, String reason, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("reason", reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupApplyAddUrl, params, callback);
    }

    /**
     * Sends apply_id together with a numeric type and a reason string in one body.
     */
    public void handleApply(int applyId, int type, String reason, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("apply_id", applyId);
            params.put("reason", reason);
            params.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupApplyVerifyUrl, params, callback);
    }

    /**
     * The search text is a string and page a number. Paging starts from whatever page value the
     * caller passes.
     */
    public void searchPosts(String text, int page, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("text", text);
            params.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupSearchUrl, params, callback);
    }

    public void getGroupRank(int gid, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.groupInfoForApplyUrl, params, callback);
    }

    /**
     * Sends an empty body, like fetchList and fetchDefault.
     */
    public void fetchTopics(ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        request(ApiUrls.groupCanCreateUrl, params, callback);
    }

    /*************** 调用方使用的名称 ***************/

    /** 群成员列表 */
    public void getGroupMembers(int gid, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        // Unlike every other method here, this put is not wrapped in try/catch. An exception from
        // it would reach the caller, and no request would be made.
        params.put("gid", gid);
        // Same address as listGroupPosts, but the body carries only gid and no page.
        request(ApiUrls.groupUserListUrl, params, callback);
    }

}
