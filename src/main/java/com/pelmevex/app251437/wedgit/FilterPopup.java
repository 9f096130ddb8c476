package com.pelmevex.app251437.wedgit;


/**
 * 筛选弹窗
 */
public class FilterPopup {
}
