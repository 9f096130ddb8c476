package com.pelmevex.app251437.newforum.widget;


/**
 * 表情面板
 */
public class ExpressionView {
}
