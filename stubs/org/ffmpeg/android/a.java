// Stand-in for the android-ffmpeg library's FfmpegController under its shortened name a, with the shell callback b.a.
package org.ffmpeg.android;

import android.content.Context;

import java.io.File;

public class a extends FfmpegController {
    public a(Context context, File workDir) throws java.io.IOException {
        super(context, workDir);
    }

    public void a(String in, String out, int width, int height, b.a callback) {
        b(in, out, width, height, shell(callback));
    }

    /** Crops; the size is kept (no re-encoding here). */
    public void a(String in, String out, long startMs, long durationMs, int width, int height, b.a callback) {
        crop(in, out, startMs, durationMs, shell(callback));
    }

    public void a(String in, String out, long startMs, long durationMs, b.a callback) {
        crop(in, out, startMs, durationMs, shell(callback));
    }

    private static ShellUtils.ShellCallback shell(final b.a callback) {
        return new ShellUtils.ShellCallback() {
            @Override
            public void shellOut(String shellLine) {
                callback.a(shellLine);
            }

            @Override
            public void processComplete(int exitValue) {
                callback.a(exitValue);
            }
        };
    }
}
