package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;

public class ForumListActivityEntity implements Serializable {
}
