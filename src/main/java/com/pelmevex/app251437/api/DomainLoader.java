/*
 * Declares a generic BaseApi<T> subclass that adds no members of its own.
 */
package com.pelmevex.app251437.api;

import com.pelmevex.app251437.base.BaseApi;

public class DomainLoader<T> extends BaseApi<T> {
}
