// Stand-in for the maker's IM library (com.qianfan.qfim): where an uploaded file is used (it picks the upload token).
package com.qianfan.qfim.qiniu.uploadtoken;

public enum Position {
    FORUM, PAI, CHAT, AVATAR
}
