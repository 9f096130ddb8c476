// Stand-in for the android-ffmpeg library's ShellUtils: the callback that receives the tool's output and exit value.
package org.ffmpeg.android;

public class ShellUtils {
    public interface ShellCallback {
        void shellOut(String shellLine);

        void processComplete(int exitValue);
    }
}
