package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;

public class GroupPendEntity implements Serializable {
}
