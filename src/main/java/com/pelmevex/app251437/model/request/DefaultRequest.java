/*
 * Declares no members; an instance stands only for its type.
 */
package com.pelmevex.app251437.model.request;

public class DefaultRequest {
}
