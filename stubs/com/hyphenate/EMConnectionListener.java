// Stand-in for the Easemob IM SDK's EMConnectionListener: connection to the IM service.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
