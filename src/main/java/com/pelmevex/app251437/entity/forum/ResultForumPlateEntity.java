/*
 * Types a BaseListEntity to ForumPlateEntity, which adds nothing to HomeHotEntity.DataEntity and
 * so has exactly its fields under a new name.
 */
package com.pelmevex.app251437.entity.forum;

import com.pelmevex.app251437.entity.BaseListEntity;
import com.pelmevex.app251437.entity.home.HomeHotEntity;

public class ResultForumPlateEntity extends BaseListEntity<ResultForumPlateEntity.ForumPlateEntity> {

    public static class ForumPlateEntity extends HomeHotEntity.DataEntity {
    }
}
