/*
 * Runnable that shows the owner's b, first creating it from the owner's c if it is null. Any
 * exception from isShowing or show is ignored.
 */
package com.alipay.sdk.h;

final class b implements Runnable {
    final a a_17;

    b(a owner) {
        this.a_17 = owner;
    }

    @Override
    public final void run() {
        if (this.a_17.b == null) {
            this.a_17.b = this.a_17.new a_2(this.a_17.c);
        }
        try {
            if (!this.a_17.b.isShowing()) {
                this.a_17.b.show();
            }
        } catch (Exception e) {
        }
    }
}
