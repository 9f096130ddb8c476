/*
 * Fills in the text style dialog for the post editor's bottom bar, with four toggles: bold,
 * italic, strikethrough and underline. initViews finds the icons, draws them from the flags in the
 * owning bar's bottomNavConfig, and gives each icon a click handler. Every handler keeps the same
 * order: flip its flag in the shared config, redraw all four icons, close the style dialog, then
 * call the rich editor's method for that style.
 */
package com.pelmevex.app251437.newforum.widget;

import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app251437.R;

import dialog.CustomDialog;

class PostDetailBottomTextNavClosure5 implements CustomDialog.ViewInitializer {
    final PostDetailBottomTextNav this$0;

    public PostDetailBottomTextNavClosure5(PostDetailBottomTextNav this$0) {
        this.this$0 = this$0; 
    }

    /**
     * Each flag maps on its own to a selected or plain image, so any mix of the four styles can
     * show at once; for example isBold true and the rest false highlights only the bold icon.
     */
    private void updateUi(ImageView val$ivBold, ImageView val$ivItalic, ImageView val$ivDeleteLine, ImageView val$ivUnderline) {
        if (this$0.bottomNavConfig.isUnderline) {
            val$ivUnderline.setImageResource(R.mipmap.underline_select);
        } else {
            val$ivUnderline.setImageResource(R.mipmap.underline);
        }
        if (this$0.bottomNavConfig.isBold) {
            val$ivBold.setImageResource(R.mipmap.bold_select);
        } else {
            val$ivBold.setImageResource(R.mipmap.bold);
        }
        if (this$0.bottomNavConfig.isItlia) {
            val$ivItalic.setImageResource(R.mipmap.italic_select);
        } else {
            val$ivItalic.setImageResource(R.mipmap.italic);
        }
        if (this$0.bottomNavConfig.isStrikethrough) {
            val$ivDeleteLine.setImageResource(R.mipmap.delete_line_select);
        } else {
            val$ivDeleteLine.setImageResource(R.mipmap.delete_line);
        }
    }

    @Override
    public void initViews(View v, CustomDialog viewHolder) {
        ImageView iv_bold = (ImageView) v.findViewById(R.id.iv_bold);
        ImageView italic = (ImageView) v.findViewById(R.id.italic);
        ImageView iv_delete_line = (ImageView) v.findViewById(R.id.iv_delete_line);
        ImageView iv_underline = (ImageView) v.findViewById(R.id.iv_underline);
        // Draws the icons once from the current flags before any click, so reopening the dialog
        // shows the styles already on.
        updateUi(iv_bold, italic, iv_delete_line, iv_underline);
        iv_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // XOR with true flips the flag: true becomes false and false becomes true.
                this$0.bottomNavConfig.isBold ^= true;
                updateUi(iv_bold, italic, iv_delete_line, iv_underline);
                PostDetailBottomTextNav.getStyleDialog(this$0).dismiss();
                // The editor method is given no value, unlike setFontSize in the size dialog, so
                // the flag flipped above is what records the new state for the icons.
                PostDetailBottomTextNav.getRichEditor(this$0).setBold();
            }
        });
        italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                this$0.bottomNavConfig.isItlia ^= true;
                updateUi(iv_bold, italic, iv_delete_line, iv_underline);
                PostDetailBottomTextNav.getStyleDialog(this$0).dismiss();
                PostDetailBottomTextNav.getRichEditor(this$0).setItalic();
            }
        });
        iv_delete_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                this$0.bottomNavConfig.isStrikethrough ^= true;
                updateUi(iv_bold, italic, iv_delete_line, iv_underline);
                PostDetailBottomTextNav.getStyleDialog(this$0).dismiss();
                PostDetailBottomTextNav.getRichEditor(this$0).setStrikeThrough();
            }
        });
        iv_underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                this$0.bottomNavConfig.isUnderline ^= true;
                updateUi(iv_bold, italic, iv_delete_line, iv_underline);
                PostDetailBottomTextNav.getStyleDialog(this$0).dismiss();
                PostDetailBottomTextNav.getRichEditor(this$0).setUnderline();
            }
        });
    }

    // Lets code outside this class refresh the text style icons.
    public static void refreshUi(PostDetailBottomTextNavClosure5 class5, ImageView iv_bold, ImageView iv_italic, ImageView iv_delete_line, ImageView iv_underline) {
        class5.updateUi(iv_bold, iv_italic, iv_delete_line, iv_underline);
    }
}
