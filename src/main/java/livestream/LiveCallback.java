package livestream;

/** Called once a live stream step has finished. */
public interface LiveCallback {
    void onCallback();
}
