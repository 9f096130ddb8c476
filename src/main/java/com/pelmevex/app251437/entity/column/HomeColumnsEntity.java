package com.pelmevex.app251437.entity.column;

import java.io.Serializable;

public class HomeColumnsEntity implements Serializable {
}
