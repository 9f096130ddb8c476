package listener;

/** Called when a view (a tab bar, a title bar) is tapped twice quickly, e.g. to scroll a list to the top. */
public interface DoubleClickListener {
    void onDoubleClick();
}
