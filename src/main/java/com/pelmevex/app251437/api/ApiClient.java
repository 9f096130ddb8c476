/*
 * Builds request bodies for the shop, address, order, wallet, password, invite-code and
 * third-party binding calls, then hands each body to the inherited BaseApi.request together with a
 * URL constant from ApiUrls and the caller's callback. Each method creates its own fastjson
 * JSONObject, and this class adds no fields, so no body state carries over from one call to the
 * next. Arguments are copied into the body under fixed keys, and some keys differ from the
 * parameter names, so the key is what the server receives. Nothing is returned; results reach the
 * caller only through the ApiCallback<T>, whose type parameter is just passed through.
 */
package com.pelmevex.app251437.api;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;

/**
 * 接口集合类
 */
public class ApiClient<T> extends BaseApi<T> {


    /**
     * Sends an empty JSON body, so the call is told apart from the others only by
     * ApiUrls.CLIENT_DEFAULT.
     */
    public void loadClientDefault(ApiCallback<T> callback) {
        JSONObject jsonObject = new JSONObject();
        request(ApiUrls.CLIENT_DEFAULT, jsonObject, callback);
    }


    /**
     * 加载积分商城商品数据
     */
    public void loadClientPage(int page, int type, ApiCallback<T> callback) {
        // page and type are put as ints, e.g. page 2 and type 1 give {"page":2,"type":1}.
        // fastjson's put declares no checked exception, so the catch only takes a runtime failure;
        // in that case the trace is printed and the request is still sent with whatever keys were
        // already added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.CLIENT_PAGE, jsonObject, callback);
    }
    /**
     * 查询会员等级Id
     */
    public void loadClientList(int page, int type, ApiCallback<T> callback) {
        // Builds the same page/type body as loadClientPage and differs from it only in posting to
        // CLIENT_LIST.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("type", type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.CLIENT_LIST, jsonObject, callback);
    }

    /**
     * 查询是否有订单
     */

    public void loadClientEmpty(ApiCallback<T> callback) {
        // Empty body, like loadClientDefault; only the URL differs.
        JSONObject jsonObject = new JSONObject();
        request(ApiUrls.CLIENT_EMPTY, jsonObject, callback);
    }

    /**
     * 加载首页数据,带id
     */
    public void loadClientById(int id, ApiCallback<T> callback) {
        // The id argument goes under the key "id", e.g. id 7 gives {"id":7}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.CLIENT_BY_ID, jsonObject, callback);
    }
    /**
     * 订单详情
     */
    public void loadClientAid(int id, ApiCallback<T> callback) {
        // The id argument is sent under the key "aid", not "id", e.g. id 12 gives {"aid":12};
        // updateAddress, deleteAddress and requestDefaultAddress use the same "aid" key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("aid", id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.CLIENT_AID, jsonObject, callback);
    }

    /**
     * 保存地址
     */
    public void saveAddress(String name, String mobile, String province, int is_default,String city, String area,String detail, ApiCallback<T> callback) {
        // No field is checked here: empty or null strings go into the body unchanged. is_default
        // is an int flag, so the body carries a number rather than a JSON boolean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("mobile", mobile);
            jsonObject.put("province", province);
            jsonObject.put("is_default", is_default);
            jsonObject.put("city", city);
            jsonObject.put("area", area);
            jsonObject.put("detail", detail);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.SAVE_ADDRESS, jsonObject, callback);
    }

    /**
     * 更新地址
     */
    public void updateAddress(int aid,String name, String mobile, String province, int is_default, String city, String area,String detail, ApiCallback<T> callback) {
        // Carries the same seven keys as saveAddress plus "aid", which identifies the stored
        // address; the body goes to UPDATE_ADDRESS instead of SAVE_ADDRESS.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("aid", aid);
            jsonObject.put("name", name);
            jsonObject.put("mobile", mobile);
            jsonObject.put("is_default", is_default);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("area", area);
            jsonObject.put("detail", detail);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.UPDATE_ADDRESS, jsonObject, callback);
    }



    /**
     * 删除地址
     */
    public void deleteAddress(int aid,ApiCallback<T> callback) {
        // Only "aid" is sent; nothing else identifies the address to delete.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("aid", aid);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.DELETE_ADDRESS, jsonObject, callback);
    }


    /**
     * 加载地址列表
     */
    public void loadAddresses(ApiCallback<T> callback) {
        // Empty body; the list comes back through the callback.
        JSONObject jsonObject = new JSONObject();
        request(ApiUrls.LOAD_ADDRESSES, jsonObject, callback);
    }
    /**
     * 加载首页数据,带id
     */
    public void loadItemById(int id, ApiCallback<T> callback) {
        // Same {"id":id} body as loadClientById but posted to ITEM_BY_ID_CLIENT; ApiRequest2 has
        // its own loadItemById taking a String and posting to ITEM_BY_ID.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.ITEM_BY_ID_CLIENT, jsonObject, callback);
    }

    /**
     * 加载首页数据,带id
     */
    public void loadDetail(int id, ApiCallback<T> callback) {
        // Same {"id":id} body shape again, this time to DETAIL.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.DETAIL, jsonObject, callback);
    }


    /**
     * 充值
     */
    public void recharge(float amount, String payment_method,ApiCallback<T> callback) {
        // The float amount is sent under "amt" and payment_method under "key". The two-argument
        // recharge overload further down posts to the same RECHARGE URL but sends "amt" alone;
        // Java picks between them by argument count.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amt", amount);
            jsonObject.put("key", payment_method);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.RECHARGE, jsonObject, callback);
    }

    /**
     * 福利部分
     */
    public void loadPageF(int page, ApiCallback<T> callback) {
        // A single "page" key is sent to PAGE_F.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.PAGE_F, jsonObject, callback);
    }




    /**
     * 福利页
     */
    public void loadGoldDefault(ApiCallback<T> callback) {
        // Empty body sent to GOLD_DEFAULT.
        JSONObject jsonObject = new JSONObject();
        request(ApiUrls.GOLD_DEFAULT, jsonObject, callback);
    }
    /**
     * Empty body sent to LOAD_CR.
     */
    public void loadCr(ApiCallback<T> callback) {
        JSONObject jsonObject = new JSONObject();
        request(ApiUrls.LOAD_CR, jsonObject, callback);
    }


    /**
     * 取消订单
     * @param order_id
     * @param callback
     */
    public void cancelOrder(int order_id, ApiCallback<T> callback) {
        // Only "order_id" is sent; the server identifies the order from it alone.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.CANCEL_ORDER, jsonObject, callback);
    }

    /**
     * 金币兑换
     * @param gold
     * @param callback
     */
    public void exchangeGold(int gold, ApiCallback<T> callback) {
        // The gold amount is put as an int under "gold".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gold", gold);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.EXCHANGE_GOLD, jsonObject, callback);

    }

    /**
     * 提现
     * @param amount
     * @param callback
     */
    public void withdraw(float amount, ApiCallback<T> callback) {
        // Sends only "amount"; requestWithdrawal posts to the same WITHDRAW URL but adds
        // "password".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amount", amount);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.WITHDRAW, jsonObject, callback);
    }

    /**
     * 支付
     * @param order_id
     * @param address_id
     * @param amount
     * @param callback
     */
    public void pay(int order_id, int address_id, int amount,String password,String msg,ApiCallback<T>  callback) {
        // The argument named amount is sent under the key "pay_type", not "amount", e.g. amount 2
        // gives "pay_type":2 next to order_id, address_id, password and msg. password and msg go
        // in exactly as passed; nothing here transforms them.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id",order_id);
            jsonObject.put("address_id", address_id);
            jsonObject.put("pay_type", amount);
            jsonObject.put("password", password);
            jsonObject.put("msg", msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.PAY, jsonObject, callback);
    }
    /**
     * 修改登录密码
     */
    public void changePassword(String old_pwd, String new_pwd, ApiCallback<T> callback) {
        // Both passwords are put exactly as given, so any encoding has to happen before this call.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("old_pwd", old_pwd);
            jsonObject.put("new_pwd", new_pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.changePwdUrl, jsonObject, callback);
    }
    /**
     * 修改一级密码/二级密码
     */
    public void resetPwd(String type, String sms_code, String pwd, ApiCallback<T> callback) {
        // The type argument is sent under "auth_code", while sms_code and pwd keep their own names
        // as keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth_code", type);
            jsonObject.put("sms_code", sms_code);
            jsonObject.put("pwd", pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.resetPwdUrl, jsonObject, callback);
    }

    /**
     * 校验邀请码
     */
    public void checkCode(String code, String key, ApiCallback<T> callback) {
        // code and key are put as strings under their own names and posted to CHECK_CODE.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("key", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.CHECK_CODE, jsonObject, callback);
    }

    /**
     * 绑定邀请码
     */
    public void bindCode(int id, String invite_code,ApiCallback<T> callback) {
        // The id argument goes under "type" and invite_code under "code"; these are the same two
        // keys unbindCode uses, so the bodies differ only in URL.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", id);
            jsonObject.put("code", invite_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.BIND_CODE, jsonObject, callback);
    }
    /**
     * 解绑邀请码
     */
    public void unbindCode(int type, String code, ApiCallback<T> callback) {
        // Same {"type","code"} body shape as bindCode, posted to UNBIND_CODE.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.UNBIND_CODE, jsonObject, callback);
    }

    /**
     * 绑定第三方
     */
    public void bindThird(int third, int type, String openid,String unionid,String nick_name, ApiCallback<T> callback) {
        // nick_name is sent under "nickname"; third and type are ints, while openid and unionid
        // are strings passed through unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("third", third);
            jsonObject.put("type", type);
            jsonObject.put("openid", openid);
            jsonObject.put("unionid", unionid);
            jsonObject.put("nickname", nick_name);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.BIND_THIRD, jsonObject, callback);
    }


    /**
     * 查询订单状态
     */
    public void orderStatus(int order_id, ApiCallback<T> callback) {
        // Only order_id is sent to ORDER_STATUS.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.ORDER_STATUS, jsonObject, callback);
    }

    /**
     * 提交订单
     */
    public void submitOrder(int type ,String item,int sendType, String address, int pay_target, int pay_type, ApiCallback<T> callback) {
        // sendType and pay_type are renamed to "send_type" and "allow_pay_type". item and address
        // are plain strings, so any structured value must already be serialized by the caller.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("item", item);
            jsonObject.put("send_type", sendType);//是否配送
            jsonObject.put("address", address);//配送地址
            jsonObject.put("pay_target", pay_target);
            jsonObject.put("allow_pay_type", pay_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.SUBMIT_ORDER, jsonObject, callback);
    }

    /**
     * The json argument is a String, so it is stored as a string value under "json" and serialized
     * as an escaped string, not as a nested object.
     */
    public void uploadJson(String json, ApiCallback<T> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("json", json);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.UPLOAD_JSON, jsonObject, callback);

    }

    /**
     * 返回订单状态
     */
    public void orderResult(int order_id, int result, ApiCallback<T> callback) {
        // Both order_id and result are sent as ints.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
            jsonObject.put("result", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.ORDER_RESULT, jsonObject, callback);
    }

    /*************** 调用方使用的名称 ***************/

    public void execute(ApiCallback<T> callback) { request(ApiUrls.walletAccountUrl, new JSONObject(), callback); }

    /** 设为默认收货地址 */
    public void requestDefaultAddress(int aid, ApiCallback<T> callback) {
        // From here on put is called outside any try block, so a runtime failure in put propagates
        // to the caller and no request is made, unlike the methods above.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("aid", aid);
        request(ApiUrls.SET_DEFAULT_ADDRESS, jsonObject, callback);
    }

    /** 提现：金额与（加密后的）支付密码 */
    public void requestWithdrawal(float amount, String password, ApiCallback<T> callback) {
        // Posts to the same WITHDRAW URL as withdraw but sends "password" alongside "amount".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("amount", amount);
        jsonObject.put("password", password);
        request(ApiUrls.WITHDRAW, jsonObject, callback);
    }

    /** 向当前用户绑定的手机发短信验证码：type 为用途，code 为图形验证码（可为空） */
    public void sendCode(int type, String code, ApiCallback<T> callback) {
        // Both values are put unchanged, so a null code is passed on to the body as it is.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("code", code);
        request(ApiUrls.sendMyVerifyCodeUrl, jsonObject, callback);
    }

    /** 设置支付密码：短信验证码与（加密后的）新密码 */
    public void setPayPassword(String code, String password, ApiCallback<T> callback) {
        // code and password are put under their own names and sent to SET_PAY_PASSWORD.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("password", password);
        request(ApiUrls.SET_PAY_PASSWORD, jsonObject, callback);
    }

    /** 充值下单（只带金额；支付方式在支付页选择） */
    public void recharge(float amount, ApiCallback<T> callback) {
        // Overloads the three-argument recharge: same RECHARGE URL and "amt" key, but without
        // "key".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("amt", amount);
        request(ApiUrls.RECHARGE, jsonObject, callback);
    }

    /** 钱包账单列表：type 0 余额、1 金币 */
    public void loadBillList(int type, int page, ApiCallback<T> callback) {
        // type and page are both ints, e.g. type 1 and page 3 give {"type":1,"page":3}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("page", page);
        request(ApiUrls.walletBillListUrl, jsonObject, callback);
    }

    /** 钱包账单详情 */
    public void loadBillInfo(int id, ApiCallback<T> callback) {
        // Only the bill id is sent.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        request(ApiUrls.walletBillInfoUrl, jsonObject, callback);
    }
}
