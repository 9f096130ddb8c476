package com.pelmevex.app251437.api2;


/**
 * 支付结果
 */
public class PayResult {
}
