/*
 * Specializes BaseListEntity to InfoFlowPaiEntity items and adds no members of its own.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseListEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;

public class PaiNearDynamicEntity extends BaseListEntity<InfoFlowPaiEntity> {
}
