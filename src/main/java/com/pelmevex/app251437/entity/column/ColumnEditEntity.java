package com.pelmevex.app251437.entity.column;

import java.io.Serializable;

public class ColumnEditEntity implements Serializable {
}
