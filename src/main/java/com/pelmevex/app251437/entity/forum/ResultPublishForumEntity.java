package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;

public class ResultPublishForumEntity implements Serializable {
}
