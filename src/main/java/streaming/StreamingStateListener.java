package streaming;

/** State reports of the live push stream that need handling. */
public interface StreamingStateListener {
    void onRestartStreamingHandled(int code);

    void onRecordAudioFailedHandled(int code);
}
