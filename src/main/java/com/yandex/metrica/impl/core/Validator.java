package com.yandex.metrica.impl.core;

/**
 * Checks a value before it is used.
 */
public interface Validator<T> {

    /** True if the value may be used; false if it is refused. */
    boolean isValid(T value);
}
