/*
 * Adds nothing to GroupSelectContactsEntity; it is the same letter-grouped contact list under
 * another type.
 */
package com.pelmevex.app251437.entity.chat;

public class PickAtUserEntity extends GroupSelectContactsEntity {
}
