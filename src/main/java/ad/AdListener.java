package ad;

/** Events of one ad slot. */
public interface AdListener {
    void onShow();

    void onClick();

    void onClose();

    void loadFail();
}
