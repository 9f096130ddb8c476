package com.pelmevex.app251437.entity;

/**
 * Declares an empty class with no fields or methods of its own.
 */
public class PosEntity {

}
