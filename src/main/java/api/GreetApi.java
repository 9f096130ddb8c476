package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.pai.PaiChatEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Saying hi to a user with one of the preset greetings. */
public interface GreetApi {
    @POST("message/say-hi")
    Call<BaseResponseEntity<PaiChatEntity.PaiChatData>> greet(@Field("uid") int uid, @Field("text_id") int textId, @Field("type") int type);
}
