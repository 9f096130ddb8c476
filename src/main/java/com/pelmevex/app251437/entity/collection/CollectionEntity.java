package com.pelmevex.app251437.entity.collection;

import java.io.Serializable;

public class CollectionEntity implements Serializable {
}
