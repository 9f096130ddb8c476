// Stand-in for the maker's base library (com.qianfanyun.base): route names of screens, each the class name of the app's screen.
package com.qianfanyun.base.router;

public class QfRouterClass {
    public static final String PhotoSeeAndSaveChatActivity = "com.pelmevex.app251437.activity.photo.PhotoSeeAndSaveChatActivity";
}
