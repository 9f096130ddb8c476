/*
 * Three string fields read from a preview request result.
 */
package com.pelmevex.app251437.newforum.entity;

/**
 * @description:帖子预览请求回调<br>
 **/
public class ForumPreviewResultData {

    public String id;
    public String share_url;
    public String order_id;
}
