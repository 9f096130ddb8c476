// Stand-in for the Easemob IM SDK's file utility (shortened name f): opens a file in an app that views its type.
package com.hyphenate.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

public class f {
    public static void a(File file, Activity activity) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type));
        } catch (RuntimeException ex) {
            Toast.makeText(activity, "Cannot open " + name, Toast.LENGTH_SHORT).show();
        }
    }
}
