package com.pelmevex.app251437.wedgit.postview;


/**
 * 分享海报
 */
public class NewSharePosterView {
}
