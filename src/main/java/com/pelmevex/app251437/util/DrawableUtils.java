package com.pelmevex.app251437.util;

import android.graphics.drawable.Drawable;
import android.support.v4.a.a.a;

public class DrawableUtils {
	public static Drawable tintDrawable(Drawable drawable,int color){
		Drawable.ConstantState drawableState = drawable.getConstantState();
		Drawable drawableCompat = null;
		if (drawableState != null) {
			drawableCompat = a.g(drawableState.newDrawable()).mutate();
		}else {
			drawableCompat = a.g(drawable).mutate();
		}
		drawableCompat.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
		a.a(drawableCompat, color);
		return drawableCompat;
	}
}
