package com.pelmevex.app251437.base.a;


/**
 * 列表 ViewHolder
 */
public class BaseViewHolder {
}
