/*
 * Holds one public list of FileEntity objects that starts as an empty ArrayList. Because the field
 * is public and not final, callers can add to it directly or replace it, including with null.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.photo.FileEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaiPublishPageData implements Serializable {
    public List<FileEntity> fileEntityList = new ArrayList<>();
}
