package com.pelmevex.app251437.wedgit;


/**
 * 分类弹窗
 */
public class ForumTypePopup {
}
