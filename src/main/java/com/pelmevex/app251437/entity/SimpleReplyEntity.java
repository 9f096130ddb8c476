/*
 * Status reply that adds nothing to the inherited ret and text fields.
 */
package com.pelmevex.app251437.entity;

public class SimpleReplyEntity extends BaseResultEntity {
}
