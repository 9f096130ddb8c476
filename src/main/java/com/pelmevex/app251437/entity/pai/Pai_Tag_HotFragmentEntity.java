package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;

public class Pai_Tag_HotFragmentEntity implements Serializable {
}
