package event;

/** Carries a moment's new like state (1 liked) at a list position, and whether it came from the hot list. */
public class PaiLikeEvent {
    private int position;
    private int isLiked;
    private boolean fromHotFragment;

    public PaiLikeEvent(int position, int isLiked) {
        this.position = position;
        this.isLiked = isLiked;
    }

    public int getPosition() {
        return position;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public boolean isFromHotFragment() {
        return fromHotFragment;
    }

    public void setFromHotFragment(boolean fromHotFragment) {
        this.fromHotFragment = fromHotFragment;
    }
}
