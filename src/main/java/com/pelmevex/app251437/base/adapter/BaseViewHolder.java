package com.pelmevex.app251437.base.adapter;


/**
 * 列表 ViewHolder
 */
public class BaseViewHolder {
}
