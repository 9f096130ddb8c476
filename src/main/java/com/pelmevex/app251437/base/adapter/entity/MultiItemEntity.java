package com.pelmevex.app251437.base.adapter.entity;


/**
 * 多类型条目
 */
public class MultiItemEntity {
}
