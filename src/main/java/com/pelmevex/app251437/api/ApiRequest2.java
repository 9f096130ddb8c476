/*
 * Assembles request bodies for the social and profile features: following, feeds, user details,
 * profile edits, tags, red envelopes, forum lists, matching cards and alert settings. Each body
 * goes to the inherited BaseApi.request, or to requestWithTag when a caller-supplied tag has to
 * travel with the call. Every method builds a new fastjson JSONObject, fills it from its arguments
 * under fixed keys and returns nothing; replies reach the caller only through the ApiCallback<T>.
 * The class adds two overloads also named request, which are told apart from the inherited
 * three-argument form by their parameter lists.
 */
package com.pelmevex.app251437.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;
import com.pelmevex.app251437.entity.my.EditInfoEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;

/**
 * 接口集合类
 *
 */
public class ApiRequest2<T> extends BaseApi<T> {


    /**
     * 新增或者取消关注
     *
     * @param followager_id
     * @param follow
     */
    public void followUser(String followager_id, int follow, ApiCallback<T> callback) {
        // followager_id is sent under the key "follower_id" as a string; follow is an int flag.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("follower_id", followager_id);
            jsonObject.put("follow", follow);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.FOLLOW_USER, jsonObject, callback);
    }




    /**
     *
     * 说明：加载指定类型数据
     * */
    public void loadTypePage(int type,int page,ApiCallback<T> callback) {
        // Sends page and type as ints to TYPE_PAGE.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("type", type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.TYPE_PAGE, jsonObject, callback);
    }
    /**
     * 加载首页数据
     *
     * @param lastId 上一页最后一个数据的Id
     */
    public void loadPage(int lastId, ApiCallback<T> callback) {
        // The lastId argument is sent under the key "page"; no separate last-id key exists in this
        // body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", lastId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.PAGE, jsonObject, callback);
    }


    /**
     * 消息界面我关注的
     *
     * @param page 上一页最后一个数据的Id
     */
    public void loadSecondPage(int page, ApiCallback<T> callback) {
        // Only "page" is sent to SECOND_PAGE.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.SECOND_PAGE, jsonObject, callback);
    }

    /**
     * 加载首页数据,带id
     *
     * @param id id
     */
    public void loadByOffset(int id, String offset, ApiCallback<T> callback) {
        // offset is a String and id goes under "type", e.g. id 3 and offset "20" give
        // {"offset":"20","type":3}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("offset", offset);
            jsonObject.put("type", id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.BY_OFFSET, jsonObject, callback);
    }

    /**
     * 任务详情数据
     *
     * @param id id
     */
    public void loadById(int id, String taskId, ApiCallback<T> callback) {
        // The keys do not follow the parameter names: taskId goes under "id" and id under "type",
        // e.g. loadById(2, "t9") gives {"id":"t9","type":2}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", taskId);
            jsonObject.put("type", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.BY_ID, jsonObject, callback);
    }

    /**
     * 我的动态
     */
    public void loadPageType(int page, ApiCallback<T> callback) {
        // Only "page" is sent to PAGE_TYPE.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.PAGE_TYPE, jsonObject, callback);
    }


    /**
     * 我的帖子
     */
    public void loadPagePlid(int page, int plid, ApiCallback<T> callback) {
        // page and plid are both ints.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("plid", plid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.PAGE_PLID, jsonObject, callback);
    }

    /**
     * 加载用户首页数据
     */
    public void loadUserPage(String page, ApiCallback<T> callback) {
        // page is a String here, so it is serialized as a JSON string, not a number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.USER_PAGE, jsonObject, callback);
    }

    /**
     * 加载PO主数据
     */
    public void loadPoUser(String page, String post_puid, ApiCallback<T> callback) {
        // "po_uid" is added only when StringUtils.isEmpty reports post_puid as not empty;
        // otherwise the body carries "page" alone.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            if (!StringUtils.isEmpty(post_puid)) {
                jsonObject.put("po_uid", post_puid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.PO_USER, jsonObject, callback);
    }

    /**
     * 加载用户动态
     */
    public void loadUserFeed(String uid, String type_page, long postId, long last_side_id, String year, ApiCallback<T> callback) {
        // type_page goes under "page", postId under "last_post_id" and year under "last_year". The
        // two long ids are sent as numbers, while uid, type_page and year are sent as strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("page", type_page);
            jsonObject.put("last_post_id", postId);
            jsonObject.put("last_side_id", last_side_id);
            jsonObject.put("last_year", year);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.USER_FEED, jsonObject, callback);
    }

    /**
     * 用户详情
     */
    public void loadUser(String uid, ApiCallback<T> callback) {
        // uid is a String here, unlike the int uid taken by loadUserInfo.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.USER, jsonObject, callback);
    }
    /**
     * 修改个性签名,昵称，性别
     *
     * @param type     1电话2性别3个性签名4生日5昵称
     * @param sign_str
     */
    public void updateProfile(int type, String sign_str, ApiCallback<T> callback) {
        JSONObject jsonObject = new JSONObject();
        try {

            // At most one key is set per call, chosen by type. A type outside 1 to 5 matches no
            // branch, and the empty body is still posted to UPDATE_PROFILE. Example: type 2 with
            // "1" gives {"gender":"1"}, with the gender sent as a string.
            if (3 == type) {
                jsonObject.put("sign", sign_str);
            } else if (2 == type) {
                jsonObject.put("gender", sign_str);
            }else if (1 == type) {
                jsonObject.put("phone", sign_str);
            }else if (4 == type) {
                jsonObject.put("birthday", sign_str);
            }else if (5 == type) {
                jsonObject.put("nickname", sign_str);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.UPDATE_PROFILE, jsonObject, callback);
    }

    /**
     * 我的推荐成员
     */
    public void loadItemById(String invite_code, ApiCallback<T> callback) {
        // invite_code is sent under "id" to ITEM_BY_ID; ApiClient.loadItemById takes an int
        // instead and posts to ITEM_BY_ID_CLIENT.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", invite_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.ITEM_BY_ID, jsonObject, callback);
    }

    /**
     * 成员排行榜
     *
     * @param page
     */
    public void loadPageN(int page, ApiCallback<T> callback) {
        // Only "page" is sent to PAGE_N.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.PAGE_N, jsonObject, callback);
    }

    /**
     * 修改用户名
     */
    public void updateUsername(String userId, String job_str, ApiCallback<T> callback) {
        // userId goes under "uid" and job_str under "username".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", userId);
            jsonObject.put("username", job_str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.UPDATE_USERNAME, jsonObject, callback);
    }

    /**
     * 加载用户详情
     *
     * @param uid
     */
    public void loadUserInfo(int uid, ApiCallback<T> callback) {
        // uid is an int here, so it is serialized as a number, unlike loadUser's string uid.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.USER_INFO, jsonObject, callback);
    }



    /**
     * 领取专享
     *
     * @param special_id
     */
    public void loadSpecial(String special_id,ApiCallback<T> callback) {
        // The body stays empty; special_id is not added to the JSON but handed to requestWithTag
        // as its tag.
        JSONObject jsonObject = new JSONObject();
        requestWithTag(ApiUrls.SPECIAL, jsonObject, special_id,callback);
    }

    /**
     * 巴种不再提示
     *
     * @param item
     * @param is_ignore
     */
    public void setIgnore(int item, int is_ignore,String tag, ApiCallback<T> callback) {
        // item and is_ignore go in the body, while tag is passed to requestWithTag separately and
        // never appears in the JSON.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("item", item);
            jsonObject.put("is_ignore", is_ignore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestWithTag(ApiUrls.SET_IGNORE, jsonObject,tag,callback);
    }


    /**
     * 发送文字
     *
     * @param text
     */
    public void sendText(String text, ApiCallback<T> callback) {
        // Only "text" is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.TEXT, jsonObject, callback);
    }

    /**
     * 上传头像
     *
     * @param remote_avatar
     * @param uploadtype
     */
    public void uploadAvatar(int uploadtype, String remote_avatar, ApiCallback<T> callback) {
        // uploadtype is an int and remote_avatar a string, each under its own name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uploadtype", uploadtype);
            jsonObject.put("remote_avatar", remote_avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.UPLOAD_AVATAR, jsonObject, callback);
    }

    /***
     * 加载用户详情
     *
     * @param uid
     */
    public void loadUserById(int uid, ApiCallback<T> callback) {
        // uid is sent under "user_id"; loadUserById2 builds the same body but posts to
        // USER_BY_ID_2.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.USER_BY_ID, jsonObject, callback);
    }

    /**
     * 用户总览
     *
     * @param uid
     */
    public void loadUserLast(int uid, int last_id, ApiCallback<T> callback) {
        // uid and last_id are both ints.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("last_id", last_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.USER_LAST, jsonObject, callback);
    }
    /**
     *
     * 说明：加载首页标签及按钮
     * */
    public void loadDefault(ApiCallback<T> callback) {
        // Empty body sent to DEFAULT.
        JSONObject jsonObject = new JSONObject();
        request(ApiUrls.DEFAULT, jsonObject, callback);
    }


    /**
     *
     * 说明：加载标签
     * */
    public void loadTags(String list_id, ApiCallback<T> callback) {
        // list_id is sent under the key "tags_id" as a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tags_id", list_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.TAGS, jsonObject, callback);
    }

    /**
     * Sends val alone to VAL; setTypeVal adds type and uses TYPE_VAL.
     */
    public void setVal(int val, ApiCallback<T> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("val", val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.VAL, jsonObject, callback);
    }
    /**
     *
     * 说明：加载空白数据
     * */
    public void loadEmpty(ApiCallback<T> callback) {
        // Empty body sent to EMPTY.
        JSONObject jsonObject = new JSONObject();
        request(ApiUrls.EMPTY, jsonObject,callback);
    }

    /**
     * type and val are both ints, posted to TYPE_VAL.
     */
    public void setTypeVal(int type,int val, ApiCallback<T> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("val", val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.TYPE_VAL, jsonObject, callback);
    }

    /*
    * 用户详情
    * @param userId
    * @param callback
    */

    public void loadUserById2(int userId, ApiCallback<T> callback) {
        // Same {"user_id"} body as loadUserById, sent to USER_BY_ID_2.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.USER_BY_ID_2, jsonObject, callback);
    }

    /**
     *
     * 说明：修改用户基本信息
     * */
    public void updateInfo(boolean isUpdateState, boolean isUpdateAudio, EditInfoEntity editInfoEntity, ApiCallback<T> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // editInfoEntity is dereferenced here first, so if it is null the exception is caught
            // and printed and an empty body is still posted to UPDATE_INFO.
            jsonObject.put("photo_del_ids", editInfoEntity.getPhoto_del_ids());/*删除照片*/
            jsonObject.put("sync_avatar", editInfoEntity.getSync_avatar());/*头像对应哪张照片*/
            // Photos are copied one by one into a new JSONArray, e.g. two photos give
            // "photos":[p0,p1]; an empty list leaves the key out. If getPhotos() returns null,
            // this check throws, and only photo_del_ids and sync_avatar are sent.
            if(editInfoEntity.getPhotos().size()>0){/*上传照片*/
                JSONArray jsonArray=new JSONArray();
                for(int i=0;i<editInfoEntity.getPhotos().size();i++){
                    jsonArray.add(editInfoEntity.getPhotos().get(i));
                }
                jsonObject.put("photos", jsonArray);
                // Logs the photo array as JSON text through DebugLog.
                DebugLog.logInfoMessage("photos>>>>>>>>"+jsonArray.toJSONString());

            }
            // "audio" and "declaration" are added only when their flag is true; with both flags
            // false, neither key is in the body.
            if(isUpdateAudio) {
                jsonObject.put("audio", editInfoEntity.getAudio());
            }
            if(isUpdateState) {
                jsonObject.put("declaration", editInfoEntity.getDeclaration());
            }
            // These twelve fields are put on every call, whatever the two flags say.
            jsonObject.put("gender", editInfoEntity.getGender());
            jsonObject.put("birthday", editInfoEntity.getBirthday());
            jsonObject.put("height", editInfoEntity.getHeight());
            jsonObject.put("weight", editInfoEntity.getWeight());
            jsonObject.put("education", editInfoEntity.getEducation());
            jsonObject.put("job", editInfoEntity.getJob());
            jsonObject.put("income", editInfoEntity.getIncome());
            jsonObject.put("want_gender", editInfoEntity.getWant_gender());
            jsonObject.put("house", editInfoEntity.getHouse());
            jsonObject.put("car", editInfoEntity.getCar());
            jsonObject.put("marital_status", editInfoEntity.getMarital_status());
            jsonObject.put("privacy_status", editInfoEntity.getPrivacy_status());
            } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.UPDATE_INFO, jsonObject, callback);
    }
    /**
     * Empty body sent to LOAD_BV.
     */
    public void loadBV( ApiCallback<T> callback) {
        JSONObject jsonObject = new JSONObject();

        request(ApiUrls.LOAD_BV, jsonObject, callback);
    }


    /**
     * Empty body sent to LOAD_CP.
     */
    public void loadCP( ApiCallback<T> callback) {
        JSONObject jsonObject = new JSONObject();
        request(ApiUrls.LOAD_CP, jsonObject, callback);
    }

    /**
     *
     * @param follower_id
     * @param show_name  名称值
     * */

    public void sendFollowName(int follower_id,String show_name,ApiCallback<T> callback) {
        // follower_id is an int here, while followUser sends a string under the same key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("follower_id", follower_id);
            jsonObject.put("show_name", show_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.SHOW_NAME, jsonObject, callback);

    }

    /**
     * 人才库福利
     */
    public void loadPageDr(int lastId, ApiCallback<T> callback) {
        // lastId is sent under "page", the same body shape as loadPage, but to PAGE_DR.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", lastId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.PAGE_DR, jsonObject, callback);
    }
    /**
     *
     * 说明：领取红包
     * @param user_envelope_id

     * */
    public void receiveEnvelope(int user_envelope_id,String code,ApiCallback<T> callback) {
        // user_envelope_id is an int and code a string, each under its own name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_envelope_id", user_envelope_id);
            jsonObject.put("code", code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.RECEIVE_ENVELOPE, jsonObject, callback);
    }


    /**
     * 发送红包
     * @param user_envelope_id
     * @param envelope_id
     * @param source
     * @param scheme
     * @param callback
     */

    public void sendEnvelope(int user_envelope_id, int envelope_id,String source, String scheme,ApiCallback<T> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // "user_envelope_id" is added only when it is greater than zero, and envelope_id goes
            // under the key "envelop_id". Example: (0, 5, "s", "x") gives
            // {"envelop_id":5,"source":"s","scheme":"x"}.
            if(user_envelope_id>0) {
                jsonObject.put("user_envelope_id", user_envelope_id);
            }
            jsonObject.put("envelop_id", envelope_id);
            jsonObject.put("source", source);
            jsonObject.put("scheme", scheme);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.SEND_ENVELOPE, jsonObject, callback);
    }

    /*************** 调用方使用的名称 ***************/

    /** 我发表的帖子 */
    public void getMyPublishForumList(int page, ApiCallback<T> callback) {
        // From here on put is called outside any try block, so a runtime failure propagates to the
        // caller and no request is made.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        request(ApiUrls.userThreadsUrl, jsonObject, callback);
    }

    /** 我回复过的帖子 */
    public void getMyReplyForumList(int page, ApiCallback<T> callback) {
        // Same page-only body as getMyPublishForumList, posted to userReplyThreadsUrl.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        request(ApiUrls.userReplyThreadsUrl, jsonObject, callback);
    }

    /** 主页隐私：谁可以看（user_list_who）、可以看多久（user_list_how_long） */
    public void setHomePagePrivacy(int who, int howLong, ApiCallback<T> callback) {
        // who goes under "user_list_who" and howLong under "user_list_how_long".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_list_who", who);
        jsonObject.put("user_list_how_long", howLong);
        request(ApiUrls.homePagePrivacySetUrl, jsonObject, callback);
    }

    /** 遇见：取一批卡片 */
    public void loadMeetCards(ApiCallback<T> callback) {
        // Sends an empty body.
        request(ApiUrls.meetViewUrl, new JSONObject(), callback);
    }

    /** 遇见：对某人选择 type 1 喜欢、2 跳过 */
    public void chooseMeet(int uid, int type, ApiCallback<T> callback) {
        // uid and type are both ints.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("type", type);
        request(ApiUrls.meetChoiceUrl, jsonObject, callback);
    }

    /** 改一项消息提醒设置：id 为设置项，close 1 关闭、0 打开 */
    public void request(int id, int close, String tag, ApiCallback<T> callback) {
        // Shares the name request with the inherited method but takes two ints, a tag and the
        // callback, so Java picks it by signature. The body holds id and close and goes through
        // requestWithTag with the given tag.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("close", close);
        requestWithTag(ApiUrls.alertSetChangeUrl, jsonObject, tag, callback);
    }

    /** 注册时可选的默认头像 */
    public void request(ApiCallback<T> callback) {
        // This call has three arguments, so it resolves to the inherited three-argument request
        // rather than to this one-argument overload and does not recurse; the body is empty.
        request(ApiUrls.defaultAvatarUrl, new JSONObject(), callback);
    }

    /** 消息提醒设置列表 */
    public void loadSettings(ApiCallback<T> callback) {
        // Empty body sent to alertSetListUrl.
        request(ApiUrls.alertSetListUrl, new JSONObject(), callback);
    }
}
