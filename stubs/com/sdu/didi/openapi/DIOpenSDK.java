// Stand-in for the DiDi open SDK's DIOpenSDK: ride hailing is not available here (a = register, a with params = open the ride page).
package com.sdu.didi.openapi;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

public class DIOpenSDK {
    public static void a(Context context, String appKey, String secret) {
    }

    public static void a(Context context, HashMap<String, String> params) {
        Toast.makeText(context, "DiDi is not available", Toast.LENGTH_SHORT).show();
    }
}
