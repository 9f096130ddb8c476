package com.pelmevex.app251437.entity;

import java.io.Serializable;

public class BaiduEntity implements Serializable {
}
