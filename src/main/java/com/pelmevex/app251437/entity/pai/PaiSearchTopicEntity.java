/*
 * Reuses PaiNewTopicEntity unchanged under a separate type name and declares no members of its
 * own.
 */
package com.pelmevex.app251437.entity.pai;

public class PaiSearchTopicEntity extends PaiNewTopicEntity {
}
