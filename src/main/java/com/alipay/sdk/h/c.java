/*
 * Runnable that calls dismiss on the owner's b only when b exists, ignoring any exception it
 * throws.
 */
package com.alipay.sdk.h;

final class c implements Runnable {
    final a a_17;

    c(a owner) {
        this.a_17 = owner;
    }

    @Override
    public final void run() {
        if (this.a_17.b != null) {
            try {
                this.a_17.b.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
