package event;

/** Asks the dating lists of the given type to reload. */
public class MeetRefreshEvent {
    private int type;

    public MeetRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
