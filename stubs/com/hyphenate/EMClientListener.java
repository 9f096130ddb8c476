// Stand-in for the Easemob IM SDK's EMClientListener: told when the local data migrate.
package com.hyphenate;

public interface EMClientListener {
    void onMigrate2x(boolean success);
}
