package com.pelmevex.app251437.base.adapter;


/**
 * 多类型列表适配器
 */
public class BaseMultiItemAdapter {
}
