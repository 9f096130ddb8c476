package event;

/** Posted when a red packet has been sent to a target (its type and id). */
public class RedPacketEvent {
    private int type;
    private int id;

    public RedPacketEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
