/*
 * Bundles a list of module items with an InitStartEntity so the two can be passed as one object.
 * The constructor sets both, and the setters can replace either later.
 */
package com.pelmevex.app251437.entity;

import com.qianfanyun.base.entity.InitStartEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

public class StartMultiEntity {

    private List<ModuleItemEntity> adListEntity;
    private InitStartEntity initStartEntity;

    /**
     * Stores both references as given without copying the list, so later changes to that list show
     * through getAdListEntity.
     */
    public StartMultiEntity(List<ModuleItemEntity> adListEntity, InitStartEntity startEntity) {
        this.adListEntity = adListEntity;
        this.initStartEntity = startEntity;
    }

    public List<ModuleItemEntity> getAdListEntity() {
        return adListEntity;
    }

    public InitStartEntity getInitStartEntity() {
        return initStartEntity;
    }

    public void setAdListEntity(List<ModuleItemEntity> adListEntity) {
        this.adListEntity = adListEntity;
    }

    public void setInitStartEntity(InitStartEntity initStartEntity) {
        this.initStartEntity = initStartEntity;
    }
}
