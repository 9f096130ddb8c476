/*
 * Holds the attachment list carried in a JS publish result.
 */
package com.pelmevex.app251437.newforum.entity;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

/**
 * @description:js返回帖子发布<br>
 **/
public class JsCommonAttachData {
    public List<CommonAttachEntity> attaches;
}
