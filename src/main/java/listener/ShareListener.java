package listener;

/** Actions picked in a share panel besides sharing itself; each screen overrides the ones it offers. */
public abstract class ShareListener {
    public void onCollect(int collect) {
    }

    public void onDelete() {
    }

    public void onPoster() {
    }

    public void onAddToBlacklist() {
    }

    public void onRemoveFromBlacklist() {
    }
}
