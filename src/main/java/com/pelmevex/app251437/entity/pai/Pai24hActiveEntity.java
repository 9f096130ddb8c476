/*
 * Concrete BaseListEntity whose type parameter is a nested DataEntity that extends
 * InfoFlowFriendRecommendEntity and adds no members.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseListEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowFriendRecommendEntity;

public class Pai24hActiveEntity extends BaseListEntity<Pai24hActiveEntity.DataEntity> {

    public static class DataEntity extends InfoFlowFriendRecommendEntity {
    }
}
