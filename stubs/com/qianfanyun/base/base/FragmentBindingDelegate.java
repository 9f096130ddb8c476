// Stand-in for the maker's base library (com.qianfanyun.base): makes a fragment's view binding once, on first use.
package com.qianfanyun.base.base;

import kotlin.jvm.functions.Function0;

public class FragmentBindingDelegate<T> {
    private final Function0<T> factory;
    private T binding;

    public FragmentBindingDelegate(Function0<T> factory) {
        this.factory = factory;
    }

    public T getValue(Object thisRef, Object property) {
        if (binding == null) {
            binding = factory.invoke();
        }
        return binding;
    }
}
