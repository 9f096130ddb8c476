// Stand-in for the Easemob IM SDK's EMNormalFileMessageBody: a plain attached file.
package com.hyphenate.chat;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(File file) {
        super(file);
    }
}
