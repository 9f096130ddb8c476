package com.pelmevex.app251437.entity.infoflowmodule.base;

import java.io.Serializable;

public class ModuleItemEntity implements Serializable {
}
