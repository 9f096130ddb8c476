package com.pelmevex.app251437.entity.reward;

import java.io.Serializable;

public class RewardInfoEntity implements Serializable {
}
