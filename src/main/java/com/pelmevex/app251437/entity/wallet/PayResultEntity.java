package com.pelmevex.app251437.entity.wallet;

import java.io.Serializable;

public class PayResultEntity implements Serializable {
}
