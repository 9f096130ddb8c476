package com.pelmevex.app251437.entity.wallet;

import java.io.Serializable;

public class AddressAreaEntity implements Serializable {
}
