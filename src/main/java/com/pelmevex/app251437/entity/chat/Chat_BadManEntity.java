/*
 * Status reply that adds nothing to the inherited ret and text fields.
 */
package com.pelmevex.app251437.entity.chat;

import com.pelmevex.app251437.entity.BaseResultEntity;

public class Chat_BadManEntity extends BaseResultEntity {
}
