package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;

public class PaiMyTopicActivity_AdapterEntity implements Serializable {
}
