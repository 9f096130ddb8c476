/*
 * Generic reply holding an int code, a msg string and a payload of type T.
 */
package com.pelmevex.app251437.entity;

public class SpecialResponseEntity<T> {

    public int code;

    public String msg;
    public T data;


    public SpecialResponseEntity() {
    }

}
