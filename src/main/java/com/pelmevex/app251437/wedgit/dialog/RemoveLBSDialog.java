/*
 * Declares a dialog with a single button field bound to R.id.btn_sure and no other behavior.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.widget.Button;

import butterknife.BindView;

import com.pelmevex.app251437.R;

public class RemoveLBSDialog extends Dialog {

    @BindView(R.id.btn_sure)
    Button btnSure;

    protected RemoveLBSDialog() {
        super(null);

    }

}
