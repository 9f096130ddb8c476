package event;

/** Hides (0) or shows (1) the publish button. */
public class PublishStateEvent {
    private int state;

    public PublishStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
