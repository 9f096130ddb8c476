package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;

public class Pai_PublishSuccessEntity implements Serializable {
}
