package com.pelmevex.app251437.entity.gold;

import java.io.Serializable;

public class ResultGoldLevelEntity implements Serializable {
}
