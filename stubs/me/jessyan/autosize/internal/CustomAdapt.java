// Stand-in for AndroidAutoSize's CustomAdapt: an activity's own adaptation base (by width or height, size in dp; 0 = default).
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
