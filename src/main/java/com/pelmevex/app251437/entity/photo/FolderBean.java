package com.pelmevex.app251437.entity.photo;

import java.io.Serializable;

public class FolderBean implements Serializable {
}
