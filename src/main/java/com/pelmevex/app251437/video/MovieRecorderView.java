package com.pelmevex.app251437.video;


/**
 * 录像
 */
public class MovieRecorderView {
}
