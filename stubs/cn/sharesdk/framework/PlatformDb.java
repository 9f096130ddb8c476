// Stand-in for ShareSDK's PlatformDb: the signed-in account of a platform (never signed in here).
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
