/*
 * Fills in the font size picker dialog for the post editor's bottom bar and keeps it in step with
 * the owning bar's config. When the dialog builds its views, initViews finds the three size icons,
 * pushes the stored fontSize to the rich editor and highlights the matching icon. Each icon's
 * click then writes a new fontSize into the shared bottomNavConfig, redraws the icons, applies the
 * size to the editor and closes the size dialog.
 */
package com.pelmevex.app251437.newforum.widget;

import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app251437.R;

import dialog.CustomDialog;

class PostDetailBottomTextNavClosure4 implements CustomDialog.ViewInitializer {
    final PostDetailBottomTextNav this$0;

    public PostDetailBottomTextNavClosure4(PostDetailBottomTextNav this$0) {
        this.this$0 = this$0; 
    }

    private void restView(ImageView val$ivSmall, ImageView val$ivMiddle, ImageView val$ivBig) {
        val$ivSmall.setImageResource(R.mipmap.small_font);
        val$ivMiddle.setImageResource(R.mipmap.middle_font);
        val$ivBig.setImageResource(R.mipmap.big_font);
    }

    /**
     * Resets all three icons to their plain images, then swaps in the selected image for the one
     * whose code matches fontSize: 2 is small, 3 middle, 4 big. Any other value leaves all three
     * plain; for example fontSize 3 ends with only the middle icon highlighted.
     */
    private void updateUi(ImageView val$ivSmall, ImageView val$ivMiddle, ImageView val$ivBig) {
        val$ivSmall.setImageResource(R.mipmap.small_font);
        val$ivMiddle.setImageResource(R.mipmap.middle_font);
        val$ivBig.setImageResource(R.mipmap.big_font);
        if (this$0.bottomNavConfig.fontSize == 2) {
            val$ivSmall.setImageResource(R.mipmap.small_font_select);
        }
        if (this$0.bottomNavConfig.fontSize == 3) {
            val$ivMiddle.setImageResource(R.mipmap.middle_font_select);
        }
        if (this$0.bottomNavConfig.fontSize == 4) {
            val$ivBig.setImageResource(R.mipmap.big_font_select);
        }
    }

    @Override
    public void initViews(View v, CustomDialog viewHolder) {
        ImageView iv_small = (ImageView) v.findViewById(R.id.iv_small);
        ImageView iv_middle = (ImageView) v.findViewById(R.id.iv_middle);
        ImageView iv_big = (ImageView) v.findViewById(R.id.iv_big);
        // Applies the stored size to the editor as the dialog opens, so the editor matches the
        // icon about to be highlighted.
        PostDetailBottomTextNav.getRichEditor(this$0).setFontSize(this$0.bottomNavConfig.fontSize);
        updateUi(iv_small, iv_middle, iv_big);
        iv_small.setOnClickListener(new PostDetailBottomTextNavClosure4x1(this, iv_small, iv_middle, iv_big));
        iv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The config is written before updateUi runs because updateUi reads the highlight
                // from it.
                this$0.bottomNavConfig.fontSize = 3;
                updateUi(iv_small, iv_middle, iv_big);
                PostDetailBottomTextNav.getRichEditor(this$0).setFontSize(this$0.bottomNavConfig.fontSize);
                PostDetailBottomTextNav.getSizeDialog(this$0).dismiss();
            }
        });
        iv_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                this$0.bottomNavConfig.fontSize = 4;
                updateUi(iv_small, iv_middle, iv_big);
                PostDetailBottomTextNav.getRichEditor(this$0).setFontSize(this$0.bottomNavConfig.fontSize);
                PostDetailBottomTextNav.getSizeDialog(this$0).dismiss();
            }
        });
    }

    // Lets the click listeners in other classes refresh the font size icons.
    public static void refreshUi(PostDetailBottomTextNavClosure4 class4, ImageView iv_small, ImageView iv_middle, ImageView iv_big) {
        class4.updateUi(iv_small, iv_middle, iv_big);
    }
}
