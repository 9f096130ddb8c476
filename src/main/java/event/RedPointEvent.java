package event;

/** Shows (type 1) a red dot on the screen whose tag it carries. */
public class RedPointEvent {
    private String tag;
    private int type;

    public RedPointEvent(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
