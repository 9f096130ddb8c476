package com.pelmevex.app251437.entity.photo;

import java.io.Serializable;

public class FileEntity implements Serializable {
}
