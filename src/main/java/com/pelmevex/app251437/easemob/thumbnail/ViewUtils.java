package com.pelmevex.app251437.easemob.thumbnail;


/**
 * 视图工具
 */
public class ViewUtils {
}
