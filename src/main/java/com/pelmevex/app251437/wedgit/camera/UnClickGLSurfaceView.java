/*
 * GLSurfaceView subclass that overrides nothing; the one-argument constructor passes null
 * attributes to the two-argument one.
 */
package com.pelmevex.app251437.wedgit.camera;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;


/**
 * 不响应点击的 GLSurfaceView
 */
public class UnClickGLSurfaceView extends GLSurfaceView {

    public UnClickGLSurfaceView(Context context) {
        this(context, null);
    }

    public UnClickGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
