package com.pelmevex.app251437.js;


/**
 * 网页 js 接口
 */
public class WapAppInterface {
}
