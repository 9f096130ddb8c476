/*
 * Holds one process-wide flag in an eagerly created singleton; it keeps its value until it is set
 * again and is not synchronized.
 */
package com.pelmevex.app251437.util;

/**
 * 登录完成后是否回到发起登录的页面（而不是主页）
 */
public class LoginReturnHelper {

    private static final LoginReturnHelper instance = new LoginReturnHelper();
    /**
     * Starts as false until setReturnToCaller is called.
     */
    private boolean returnToCaller;

    public static LoginReturnHelper getInstance() {
        return instance;
    }

    public boolean isReturnToCaller() {
        return returnToCaller;
    }

    public void setReturnToCaller(boolean returnToCaller) {
        this.returnToCaller = returnToCaller;
    }
}
