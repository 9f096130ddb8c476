/*
 * Builds its own image matrix each time the frame is set: it scales so the drawable's width equals
 * the view's width. BOTTOM then shifts the image so the bottoms line up, while TOP keeps the tops
 * aligned and the extra height is clipped below.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽度铺满、按对齐方式（顶部或底部）裁掉多余高度的 ImageView（需要 ScaleType.MATRIX）
 */
public class AlignedImageView extends ImageView {

    public enum AlignType {
        TOP, BOTTOM
    }

    private AlignType alignType = AlignType.TOP;

    public AlignedImageView(Context context) {
        this(context, null);
    }

    public AlignedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlignType(AlignType alignType) {
        this.alignType = alignType;
        // requestLayout makes layout call setFrame again, which rebuilds the matrix.
        requestLayout();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable d = getDrawable();
        // Acts only for the MATRIX scale type and a drawable with a known width; otherwise it
        // behaves as a plain ImageView.
        if (d != null && d.getIntrinsicWidth() > 0 && getScaleType() == ScaleType.MATRIX) {
            float scale = (float) (r - l) / d.getIntrinsicWidth();
            Matrix m = new Matrix();
            m.setScale(scale, scale);
            if (alignType == AlignType.BOTTOM) {
                // View 1080×600 and drawable 540×800: scale 2, scaled height 1600, shift 600 −
                // 1600 = −1000.
                m.postTranslate(0, (b - t) - d.getIntrinsicHeight() * scale);
            }
            setImageMatrix(m);
        }
        return super.setFrame(l, t, r, b);
    }
}
