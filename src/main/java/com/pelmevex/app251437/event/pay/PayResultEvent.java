package com.pelmevex.app251437.event.pay;


/**
 * 支付结果事件
 */
public class PayResultEvent {
}
