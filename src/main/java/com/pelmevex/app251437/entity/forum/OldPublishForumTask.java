package com.pelmevex.app251437.entity.forum;

import com.pelmevex.app251437.newforum.entity.OldPublishForumPageData;
import upload.UploadTask;

/**
 * Upload task of a forum post written on the old publish page.
 */
public class OldPublishForumTask extends UploadTask {
    public OldPublishForumPageData pageData;
}
