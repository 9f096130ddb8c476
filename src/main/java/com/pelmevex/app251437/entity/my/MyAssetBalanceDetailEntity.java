/*
 * Wraps a single MyAssetBalanceData record as its data, reusing the nested class of the list type
 * so single and listed balance rows share one shape.
 */
package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.BaseResultEntity;

public class MyAssetBalanceDetailEntity extends BaseResultEntity {
    private MyAssetBalanceEntity.MyAssetBalanceData data;

    public MyAssetBalanceEntity.MyAssetBalanceData getData() {
        return data;
    }

    public void setData(MyAssetBalanceEntity.MyAssetBalanceData data) {
        this.data = data;
    }
}
