package com.pelmevex.app251437.wedgit;


/**
 * 成功提示 Toast
 */
public class SuccessToast {
}
