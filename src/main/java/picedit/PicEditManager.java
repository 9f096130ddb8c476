package picedit;

import callback.DataCallback;

/** Hands the path of an edited picture back to the screen that opened the editor. */
public class PicEditManager {

    public static class CallbackHolder {
        private static DataCallback<String> callback;

        public static DataCallback<String> getCallback() {
            return callback;
        }

        public static void setCallback(DataCallback<String> cb) {
            callback = cb;
        }
    }
}
