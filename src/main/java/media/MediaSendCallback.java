package media;

/** Progress and outcome of sending a picture, voice or video message. */
public interface MediaSendCallback {
    void onProgress(int progress);

    void onSuccess();

    void onError(int code, String message);
}
