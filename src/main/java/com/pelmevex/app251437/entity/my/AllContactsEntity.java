/*
 * Subclasses GroupAllContactsEntity without adding or overriding any member.
 */
package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.chat.GroupAllContactsEntity;

public class AllContactsEntity extends GroupAllContactsEntity {
}
