/*
 * Declares a two-constant enumeration, BIND and INFLATE, with no fields or methods.
 */
package com.pelmevex.app251437.base

enum class Method {
    BIND,
    INFLATE,
}
