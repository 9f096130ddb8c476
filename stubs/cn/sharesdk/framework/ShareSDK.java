// Stand-in for ShareSDK's ShareSDK: gives the named platform, whose actions are not available here.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
