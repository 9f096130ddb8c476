/*
 * GLSurfaceView subclass that adds no behavior of its own.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;


/**
 * 相机预览用的 GLSurfaceView
 */
public class CameraGLSurfaceView extends GLSurfaceView {

    public CameraGLSurfaceView(Context context) {
        // Null attributes let code-created and inflated views share the two-argument constructor.
        this(context, null);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
