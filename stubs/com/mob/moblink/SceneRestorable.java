// Stand-in for the MobTech MobLink SDK's SceneRestorable: an activity that a deep link restores (none arrive here).
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
