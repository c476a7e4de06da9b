package com.yandex.metrica.impl.core;

/**
 * Cuts an attribute value of any type. Types it has no rule for are handed back as they are.
 */
public interface ValueCutter {

    Object cut(Object value);
}
