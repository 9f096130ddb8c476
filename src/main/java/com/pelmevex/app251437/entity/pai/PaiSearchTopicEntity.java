package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;

public class PaiSearchTopicEntity implements Serializable {
}
