package com.pelmevex.app251437.entity.service;

import java.io.Serializable;

public class ForumReplyUploadFileEntity implements Serializable {
}
