package event;

/** Posted when a saved account has been removed from the login list. */
public class AccountRemoveEvent {
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
