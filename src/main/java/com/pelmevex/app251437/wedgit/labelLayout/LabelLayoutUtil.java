package com.pelmevex.app251437.wedgit.labelLayout;


/**
 * 标签布局工具
 */
public class LabelLayoutUtil {
}
