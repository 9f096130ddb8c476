package com.pelmevex.app251437.api2;


/**
 * 常量
 */
public class IConstants {
}
