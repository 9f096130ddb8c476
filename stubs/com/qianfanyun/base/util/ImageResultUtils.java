// Stand-in for the maker's base library (com.qianfanyun.base): hands the result of saving an image to its callback.
package com.qianfanyun.base.util;

public class ImageResultUtils {
    public interface ResultCallback {
        void onSuccess(String path);

        void onError(String errorMessage);
    }

    public static void handleImageResult(String path, ResultCallback callback) {
        if (path != null) {
            callback.onSuccess(path);
        } else {
            callback.onError("image not saved");
        }
    }
}
