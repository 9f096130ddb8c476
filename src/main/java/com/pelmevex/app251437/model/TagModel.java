/*
 * No members are declared; instances carry no data.
 */
package com.pelmevex.app251437.model;

public class TagModel {
}
