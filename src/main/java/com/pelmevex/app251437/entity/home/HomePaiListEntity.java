/*
 * Reuses Pai_WeekorMonthHotEntity.DataEntity under this name, adding no members.
 */
package com.pelmevex.app251437.entity.home;

import com.pelmevex.app251437.entity.pai.Pai_WeekorMonthHotEntity;

public class HomePaiListEntity extends Pai_WeekorMonthHotEntity.DataEntity {
}
