package service;

import com.pelmevex.app251437.entity.BaseResponseEntity;

import callback.BaseHttpCallback;
import http.HttpClient;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Puts a user on the signed-in user's blacklist (type 1) or takes them off it (type 0). */
public class BlacklistService {

    interface Api {
        @POST("user/badman")
        Call<BaseResponseEntity<Void>> setBlacklist(@Field("type") String type, @Field("uid") String uid);
    }

    public void setBlacklist(String type, String uid, BaseHttpCallback<BaseResponseEntity<Void>> callback) {
        HttpClient.getInstance().create(Api.class).setBlacklist(type, uid).enqueue(callback);
    }
}
