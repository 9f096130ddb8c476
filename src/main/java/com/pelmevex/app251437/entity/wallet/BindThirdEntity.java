package com.pelmevex.app251437.entity.wallet;

import java.io.Serializable;

public class BindThirdEntity implements Serializable {
}
