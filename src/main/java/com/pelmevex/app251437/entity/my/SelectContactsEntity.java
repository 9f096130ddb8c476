/*
 * Adds no members to GroupSelectContactsEntity; it is only a distinct type.
 */
package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.chat.GroupSelectContactsEntity;

public class SelectContactsEntity extends GroupSelectContactsEntity {
}
