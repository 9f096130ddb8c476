// Stand-in for the Alipay SDK's loading dialog (shortened name a): shown and dismissed on the UI thread by b and c.
package com.alipay.sdk.h;

import android.app.Activity;
import android.app.ProgressDialog;

public class a {
    a_2 b;
    final Activity c;

    public a(Activity activity) {
        c = activity;
    }

    public void show() {
        c.runOnUiThread(new b(this));
    }

    public void dismiss() {
        c.runOnUiThread(new c(this));
    }

    class a_2 extends ProgressDialog {
        a_2(Activity activity) {
            super(activity);
            setCancelable(false);
        }
    }
}
