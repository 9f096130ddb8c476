/*
 * Turns account actions into request bodies: every public method builds a new fastjson JSONObject
 * from its arguments, keyed by the field names the server expects. It then passes the body, an
 * ApiUrls endpoint and the caller's ApiCallback<T> to the inherited request. The class holds no
 * fields, so calls share no state and need no particular order; T only flows through to the
 * callback. Most methods wrap their puts in a try block that prints and swallows any exception.
 * The request is then still sent with whatever fields were already set. The methods below the
 * divider skip that try block.
 */
package com.pelmevex.app251437.api;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;
import com.pelmevex.app251437.util.StringUtils;

public class AccountApi<T> extends BaseApi<T> {

	/**
	 * 登录
	 * @param username 用户名
	 * @param password 密码 
	 */
	public void login(String username, String password, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("username", username);
			param.put("password", password);
		} catch (Exception e) {
			// Only the trace is printed; control falls through, so the request below still goes
			// out, missing any field whose put had not run yet.
			e.printStackTrace();
		}
		request(ApiUrls.loginUrl, param, callback);
	}

	/**
	 * 退出登录
	 */
	public void logout(ApiCallback<T> callback) {
		// 调用方（注册、短信登录、找回密码、支付密码）都用它取图形验证码开关（VerifyCodeEntiry）
		JSONObject param = new JSONObject();
		request(ApiUrls.allowOpenImageVerifyCodeUrl, param, callback);
	}

	/**
	 * 注册
	 * @param phone 手机号
	 * @param verifyCode 验证码 
	 * @param nickname 昵称 
	 */
	public void register(String phone, String verifyCode, String nickname, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("phone", phone);
			param.put("verifyCode", verifyCode);
			param.put("nickname", nickname);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.registerUrl, param, callback);
	}

	/**
	 * 验证 验证码
	 * @param type 类型
	 * @param phone 手机电话
	 * @param code 验证码
	 */
	public void checkVerifyCode(int type, String phone, String code, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			// Concatenating with an empty string turns a null code into the text "null" rather
			// than a JSON null; a non-null code is sent unchanged.
			param.put("code", "" + code);
			param.put("phone", phone);
			// type stays an int, so it serializes as a JSON number, e.g. 2 rather than "2".
			param.put("type", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.sendVerifyCodeUrl, param, callback);
	}

	/**
	 * 第三方手机注册
	 * @param register_to_login 注册完成之后做哪个操作
	 * @param weibo_type 第三方类型
	 * @param weibo_id 第三方id
	 * @param username 用户名
	 * @param password 密码
	 * @param phone 手机
	 * @param gender 性别
	 */
	public void registerThirdParty(int register_to_login, String weibo_type, String weibo_id,
		String username, String password, String phone, int gender, String unionid, String code, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("username", username);
			param.put("password", password);
			param.put("phone", phone);
			// Gender is sent as a string, e.g. 1 becomes "1", whereas the ten-argument register
			// below sends it as a number.
			param.put("gender", String.valueOf(gender));
			param.put("needBindThird", register_to_login);
			param.put("weiboType", weibo_type);
			// The third-party id goes out as openId, the same camelCase key loginWithThirdParty
			// uses, while bindThirdParty sends lowercase keys.
			param.put("openId", weibo_id);
			param.put("unionId", unionid);
			param.put("code", code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.REGISTER_THIRD_PARTY, param, callback);
	}
	
	public void checkUsername(String username, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("username", username);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.checkUsernameUrl, param, callback);
	}

	/**
	 * 更换手机号
	 * @param type
	 * @param oldPhone
	 * @param phone
	 * @param code
	 * @param callback
	 */
	public void changePhone(int type, String oldPhone, String phone, String code, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("type", type);
			// The previous number uses the snake_case key old_phone, unlike the camelCase keys
			// used elsewhere in this class.
			param.put("old_phone", oldPhone);
			param.put("phone", phone);
			param.put("code", code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.CHANGE_PHONE, param, callback);
	}

	/**
	 * 第三方登录
	 * @param weibo_id
	 * @param weibo_type
	 * @param unionid
	 * @param callback
	 */
	public void loginWithThirdParty(String weibo_id, String weibo_type, String unionid, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("openId", weibo_id);
			param.put("weiboType", weibo_type);
			param.put("unionId", unionid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.LOGIN_THIRD_PARTY, param, callback);
	}
	
	/**
	 * 第三方绑定
	 * @param weibo_id
	 * @param unionid
	 * @param weibo_type
	 * @param username
	 * @param password
	 * @param nickname
	 * @param callback
	 */
	public void bindThirdParty(String weibo_id, String unionid, String weibo_type,
			String username, String password, String nickname, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			// Unlike the other third-party calls, these keys are all lowercase. openid, weibotype,
			// username and password are forced to strings, so a null arrives as "null"; unionid
			// and nickname are put as given.
			param.put("openid", "" + weibo_id);
			param.put("weibotype", "" + weibo_type);
			param.put("unionid", unionid);
			param.put("username", "" + username);
			param.put("password", "" + password);
			param.put("nickname", nickname);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.BIND_THIRD_PARTY, param, callback);
	}
	
	/**
	 * 更改用户启动页状态
	 * @param status
	 * @param callback
	 */
	public void updateStatus(int status, ApiCallback<T> callback) {
		// Here request sits inside the try, so an exception thrown by request itself is also
		// printed and swallowed instead of reaching the caller.
		try {
			JSONObject param = new JSONObject();
			param.put("status", status);
			request(ApiUrls.userStatusUrl, param, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 向指定号码发手机验证码
	 * @param phone 手机号码 
	 * @param code 为空时不传
	 */
	public void sendSmsCode(String phone, String code, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("phone", phone);
			// When StringUtils.isEmpty(code) is true, the code key is left out of the body
			// altogether and the server receives only phone.
			if(!StringUtils.isEmpty(code)){
				param.put("code", code);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.sendForLoginUrl, param, callback);
	}

	/**
	 * 验证手机验证码
	 * @param phone 手机号码 
	 * @param code 用户输入的验证码
	 */
	public void verifySmsCode(String phone, String code, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("phone", phone);
			param.put("code", code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Pairs with sendSmsCode: that call targets sendForLoginUrl, and this one posts the phone
		// with the typed code to a different endpoint.
		request(ApiUrls.verifycodeLoginUrl, param, callback);
	}

	/**
	 * 获取账号信息
	 * @param callback
	 */
	public void refreshAccount(ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		request(ApiUrls.REFRESH_ACCOUNT, param, callback);
	}

	/**
	 * 重置密码
	 * @param phone
	 * @param password
	 * @param callback
	 */
	public void resetPassword(String phone, String password, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("phone", phone);
			param.put("password", password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.RESET_PASSWORD, param, callback);
	}

    /*************** 调用方使用的名称 ***************/

    /** 校验注册短信验证码 */
    public void verifyCode(String phone, String code, Object unused, ApiCallback<T> callback) {
        JSONObject param = new JSONObject();
        // Posts to checkVerifyCodeUrl, a different endpoint from the one checkVerifyCode uses,
        // with no type field; the puts run outside any try.
        param.put("phone", phone);
        param.put("code", code);
        request(ApiUrls.checkVerifyCodeUrl, param, callback);
    }

    /** 注册：用户名、密码（明文）、手机号、性别、验证码 */
    public void register(int registerToLogin, String weiboType, String weiboId, String username, String password,
                         String phone, int gender, String unionId, String code, ApiCallback<T> callback) {
        JSONObject param = new JSONObject();
        // Sends five fields to registerUrl, the endpoint the three-argument register also uses;
        // gender goes as a JSON number here, e.g. 1 rather than "1".
        param.put("username", username);
        param.put("password", password);
        param.put("phone", phone);
        param.put("gender", gender);
        param.put("code", code);
        request(ApiUrls.registerUrl, param, callback);
    }

    /** 注册时是否需要图形验证码 */
    public void requestVerifyCodeSetting(ApiCallback<T> callback) {
        // The same empty-body call to allowOpenImageVerifyCodeUrl that logout makes.
        request(ApiUrls.allowOpenImageVerifyCodeUrl, new JSONObject(), callback);
    }
}
