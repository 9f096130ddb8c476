/*
 * Deletes one post through PostApi.deleteSide and reports the outcome. A response with ret 0 calls
 * the registered DeleteCallback with the list position passed in, while any other answer or a
 * network error shows a short toast. The callback field is read when the response arrives, so it
 * can be set after deletePai is called, and the stored context is used for the toasts.
 */
package com.pelmevex.app251437.util;

import android.content.Context;
import android.widget.Toast;

import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.squareup.okhttp.Request;

/**
 * 删除一条拍拍动态：请求成功后回调列表里的位置，失败时提示
 */
public class PaiDeleteManager {

    public interface DeleteCallback {
        void onDeleted(int position);
    }

    private final Context context;
    private final PostApi<SimpleReplyEntity> api = new PostApi<>();
    private DeleteCallback callback;

    public PaiDeleteManager(Context context) {
        this.context = context;
    }

    public void setDeleteCallback(DeleteCallback callback) {
        this.callback = callback;
    }

    /**
     * position plays no part in the request; it is only handed back so the caller can remove the
     * matching row.
     */
    public void deletePai(int id, final int position) {
        api.deleteSide(id, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                // Only ret 0 counts as deleted, and if no callback is set a success has no visible
                // effect.
                if (response != null && response.getRet() == 0) {
                    if (callback != null) {
                        callback.onDeleted(position);
                    }
                } else {
                    // With a response present, the server's text is shown; a null response shows a
                    // fixed failure message.
                    Toast.makeText(context, response == null ? "删除失败" : "" + response.getText(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
