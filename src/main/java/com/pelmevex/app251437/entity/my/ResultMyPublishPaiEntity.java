/*
 * Concrete BaseListEntity with its type parameter set to MyPublishPaiEntity; adds no members.
 */
package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.BaseListEntity;

public class ResultMyPublishPaiEntity extends BaseListEntity<MyPublishPaiEntity> {
}
