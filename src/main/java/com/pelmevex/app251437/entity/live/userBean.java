package com.pelmevex.app251437.entity.live;

import java.io.Serializable;

public class userBean implements Serializable {
}
