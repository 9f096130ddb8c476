// Stand-in for the maker's utility library (com.wangjing): which kind of app this build is (0 a community app; 1 an app whose home is opened after publishing).
package com.wangjing.utilslibrary;

public class AppTypeUtils {
    public static int getAppType() {
        return 0;
    }
}
