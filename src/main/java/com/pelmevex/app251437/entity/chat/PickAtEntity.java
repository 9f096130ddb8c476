/*
 * Adds nothing to GroupAllContactsEntity; it gives the same letter and contact pair a type of its
 * own.
 */
package com.pelmevex.app251437.entity.chat;

public class PickAtEntity extends GroupAllContactsEntity {
}
