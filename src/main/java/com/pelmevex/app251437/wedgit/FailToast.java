package com.pelmevex.app251437.wedgit;


/**
 * 失败提示 Toast
 */
public class FailToast {
}
