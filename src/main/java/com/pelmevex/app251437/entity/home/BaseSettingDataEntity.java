package com.pelmevex.app251437.entity.home;

import java.io.Serializable;

public class BaseSettingDataEntity implements Serializable {
}
