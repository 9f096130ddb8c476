/*
 * Reuses Pai24hActiveEntity unchanged under a separate type name and declares no members.
 */
package com.pelmevex.app251437.entity.pai;

public class PaiTotalActiveEntity extends Pai24hActiveEntity {
}
