// Stand-in for the Umeng/Agoo Huawei push channel: there is no Huawei push service here.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
