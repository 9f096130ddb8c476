package com.pelmevex.app251437.entity.video;

import java.io.Serializable;

public class VideoImageEntity implements Serializable {
}
