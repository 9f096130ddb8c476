package com.pelmevex.app251437.entity.wallet;

import java.io.Serializable;

public class MyShippingAddressEntity implements Serializable {
}
