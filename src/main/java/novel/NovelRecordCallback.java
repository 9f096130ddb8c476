package novel;

/** Receives the reading history, possibly on a background thread. */
public interface NovelRecordCallback<T> {
    void onResult(T result);
}
