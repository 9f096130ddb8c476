package com.pelmevex.app251437.entity.at;

import java.io.Serializable;

public class ATEntity implements Serializable {
}
