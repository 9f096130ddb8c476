/*
 * Small dialog offering one copy action for the text passed to the constructor. setupView sizes
 * the window relative to the display and wires the copy row. The copy row puts the text on the
 * system clipboard, shows a toast and closes the dialog.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelmevex.app251437.R;

public class ItemLongClickDialog extends Dialog {
    Context context;
    RelativeLayout copyLayout;
    /**
     * Fixed at construction; every copy puts exactly this string on the clipboard.
     */
    String text;
    public ItemLongClickDialog(Context context,String text) {
        super(context, R.style.DialogTheme);
        this.text = text;
        this.context = context;
        setupView();

    }

    private void setupView() {
        setContentView(R.layout.dialog_item_long_click);
        Window window = getWindow();
        WindowManager wm = window.getWindowManager();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width is four fifths of the display width and height is one twelfth of the display
        // height. On a 1080×1920 display that gives 864×160 pixels.
        int width = dm.widthPixels * 4 / 5;
        int height = dm.heightPixels / 12;
        params.width = width;
        params.height = height;
        getWindow().setAttributes(params);
        copyLayout = (RelativeLayout) findViewById(R.id.rl_copy);
        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager)
                        context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "onItemLongClick" is only the clip's description label; the copied content is
                // text.
                ClipData clip = ClipData.newPlainText("onItemLongClick", text);
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

    }


}
