package com.pelmevex.app251437.entity.pai;

/**
 * Reuses Pai_WeekorMonthHotEntity unchanged under a separate type and adds no members.
 */
public class Pai_Tag_HotFragmentEntity extends Pai_WeekorMonthHotEntity {
}
