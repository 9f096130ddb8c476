package event;

/** Asks the forum tab with the given id to reload. */
public class ForumRefreshEvent {
    private int tabId;

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }
}
