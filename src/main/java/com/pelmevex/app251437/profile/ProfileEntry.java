/*
 * Payment-result event whose page tag and JavaScript function name are fixed at construction.
 * Code, message and order id are filled in afterwards through setters and read as 0 or null until
 * then.
 */
package com.pelmevex.app251437.profile;

/**
 * 事件：网页发起的支付有了结果。tag 为发起的网页，functionName 为要回调的 js 函数，
 * code 为结果码（9000 成功），message 为提示，orderId 为订单号。
 */
public class ProfileEntry {

    private final String tag;
    private final String functionName;
    private int code;
    private String message;
    private int orderId;

    public ProfileEntry(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() { return tag; }
    /**
     * getName, getDescription, getPosition, getTitle and getCount each return the same field as
     * the getter before it: tag, functionName, code, message and orderId respectively.
     */
    public String getName() { return tag; }
    public String getFunctionName() { return functionName; }
    public String getDescription() { return functionName; }
    public int getResultCode() { return code; }
    public int getPosition() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getErrorMessage() { return message; }
    public String getTitle() { return message; }
    public void setMessage(String message) { this.message = message; }
    public int getOrderId() { return orderId; }
    public int getCount() { return orderId; }
    public void setOrderId(int orderId) { this.orderId = orderId; }
}
