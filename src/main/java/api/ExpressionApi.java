/*
 * Declares two Retrofit POST calls for stickers. Each returns its payload inside
 * BaseResponseEntity, so ret has to be checked before the data is used.
 */
package api;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Collected stickers: whether a set is collected, and adding one big sticker. */
public interface ExpressionApi {
    /**
     * The set is named by a String id, and the reply holds its collection state.
     */
    @POST("expression/collection-state")
    Call<BaseResponseEntity<ExpressionCollectionState>> getCollectionState(@Field("collection_id") String collectionId);

    /**
     * Adds the sticker with the given id and returns the added sticker.
     */
    @POST("expression/add")
    Call<BaseResponseEntity<EveryBigSmileExpression>> addBigSmile(@Field("id") String id);
}
