/*
 * Mutable holder for one MyShippingAddressEntity.MyShippingAddressData, null until setAddress
 * runs; getAddress returns the same reference that was set.
 */
package com.pelmevex.app251437.model;

import com.pelmevex.app251437.entity.wallet.MyShippingAddressEntity;

public class ShippingAddressHolder {
    private MyShippingAddressEntity.MyShippingAddressData address;

    public MyShippingAddressEntity.MyShippingAddressData getAddress() {
        return address;
    }

    public void setAddress(MyShippingAddressEntity.MyShippingAddressData address) {
        this.address = address;
    }
}
