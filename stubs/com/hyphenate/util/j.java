// Stand-in for the Easemob IM SDK's path utility (shortened name j): b() is the folder for chat images.
package com.hyphenate.util;

import java.io.File;

public class j {
    private static final j INSTANCE = new j();

    public static j a() {
        return INSTANCE;
    }

    public File b() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "image");
        dir.mkdirs();
        return dir;
    }
}
