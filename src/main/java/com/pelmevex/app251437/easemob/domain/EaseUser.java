package com.pelmevex.app251437.easemob.domain;


/**
 * 环信用户
 */
public class EaseUser {
}
