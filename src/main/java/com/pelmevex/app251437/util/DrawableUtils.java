/*
 * Returns a tinted copy of a drawable by wrapping and mutating a new drawable from its constant
 * state, or the drawable itself when there is none, sized to the original's intrinsic bounds.
 */
package com.pelmevex.app251437.util;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableUtils {
	public static Drawable tintDrawable(Drawable drawable,int color){
		Drawable.ConstantState drawableState = drawable.getConstantState();
		Drawable drawableCompat = null;
		if (drawableState != null) {
			drawableCompat = DrawableCompat.wrap(drawableState.newDrawable()).mutate();
		}else {
			drawableCompat = DrawableCompat.wrap(drawable).mutate();
		}
		// Bounds come from the source drawable, so a drawable with no intrinsic size reports -1
		// for each side here.
		drawableCompat.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
		DrawableCompat.setTint(drawableCompat, color);
		return drawableCompat;
	}

}
