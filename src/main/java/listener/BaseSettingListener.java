package listener;

import com.pelmevex.app251437.util.ConfigManager;

/**
 * Told when the app's base settings have been loaded (or failed to load): the app's own settings
 * listener under the name onBaseSettingReceived.
 */
public interface BaseSettingListener extends ConfigManager.BaseSettingListener {
    void onBaseSettingReceived(boolean success);

    @Override
    default void onBaseSettingSucceed(boolean isSuccess) {
        onBaseSettingReceived(isSuccess);
    }
}
