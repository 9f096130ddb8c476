/*
 * Wraps one InfoFlowPaiEntity as a multi-type list item and treats two items as equal when their
 * entities have the same id.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import com.pelmevex.app251437.base.adapter.entity.MultiItemEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;

public class PaiDynamicItem extends MultiItemEntity {
    private InfoFlowPaiEntity entity;
    public InfoFlowPaiEntity getEntity() {
        return entity;
    }

    public void setEntity(InfoFlowPaiEntity entity) {
        this.entity = entity;
    }

    @Override
    public boolean equals(Object obj) {
        boolean e = false;
        if (obj instanceof PaiDynamicItem) {
            PaiDynamicItem entity = (PaiDynamicItem) obj;
            // Only the argument's entity is checked for is_ad, so an argument whose entity has
            // is_ad 1 never equals anything, while this item's own entity may be an ad.
            if (entity.getEntity().getIs_ad() != 1 && entity.getEntity().getId() == this.getEntity().getId()) {
                e = true;
            }
        }
        return e;
    }
}
