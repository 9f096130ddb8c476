package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class MyDraftEntity implements Serializable {
}
