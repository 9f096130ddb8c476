/*
 * Empty type with no fields that only declares itself Serializable.
 */
package com.pelmevex.app251437.newforum.entity;

import java.io.Serializable;

public class ItemSelectEntity implements Serializable {
}
