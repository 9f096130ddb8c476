package com.pelmevex.app251437.ui.adapter;


/**
 * 表情列表
 */
public class ImageListAdapter {
}
