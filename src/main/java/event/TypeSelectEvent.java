package event;

/** Carries the theme type id chosen in a forum's type list. */
public class TypeSelectEvent {
    private int typeId;

    public TypeSelectEvent(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
