package listener;

/** Told when the app's base settings have been loaded (or failed to load). */
public interface BaseSettingListener {
    void onBaseSettingReceived(boolean success);
}
