package com.yandex.metrica.impl.core;

/**
 * Cuts a value down to what may be kept, e.g. a string to a maximum length. Returns the value
 * itself when nothing needs cutting.
 */
public interface Cutter<T> {

    T cut(T value);
}
