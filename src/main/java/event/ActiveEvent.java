package event;

/** Carries a changed value of one active-user item (isActive false means nothing to update). */
public class ActiveEvent {
    private boolean active;
    private int targetId;
    private int value;

    public ActiveEvent(boolean active, int targetId, int value) {
        this.active = active;
        this.targetId = targetId;
        this.value = value;
    }

    public boolean isActive() {
        return active;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getValue() {
        return value;
    }
}
