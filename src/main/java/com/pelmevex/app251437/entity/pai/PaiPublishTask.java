package com.pelmevex.app251437.entity.pai;

import upload.UploadTask;

/**
 * Upload task of a moment ("pai") post.
 */
public class PaiPublishTask extends UploadTask {
    public PaiPublishPageData uploadData;
}
