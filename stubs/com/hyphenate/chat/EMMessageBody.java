// Stand-in for the Easemob IM SDK's EMMessageBody: the content of a message.
package com.hyphenate.chat;

import java.io.Serializable;

public abstract class EMMessageBody implements Serializable {
}
