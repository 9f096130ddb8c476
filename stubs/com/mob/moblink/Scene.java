// Stand-in for the MobTech MobLink SDK's Scene: a deep-link target (path and parameters).
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    public String path;
    public HashMap<String, Object> params;
}
