// Stand-in for the Easemob IM SDK's EMCmdMessageBody: a command message's action.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }
}
