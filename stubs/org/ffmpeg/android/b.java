// Stand-in for the android-ffmpeg library's ShellUtils under its shortened name b: a = the shell callback (a(String) output, a(int) exit value).
package org.ffmpeg.android;

public class b {
    public interface a {
        void a(String shellLine);

        void a(int exitValue);
    }
}
