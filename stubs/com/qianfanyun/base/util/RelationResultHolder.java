// Stand-in for the maker's base library (com.qianfanyun.base): holds the last relation result of a user page.
package com.qianfanyun.base.util;

public class RelationResultHolder<T> {
    private T result;

    public T get() {
        return result;
    }

    public void set(T result) {
        this.result = result;
    }
}
