// Stand-in for the MobTech MobLink SDK's MobLink: there is no deep-link service here.
package com.mob.moblink;

public class MobLink {
    public static String getSdkTag() {
        return "MobLink";
    }
}
