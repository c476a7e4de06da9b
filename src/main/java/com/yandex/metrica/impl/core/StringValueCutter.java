package com.yandex.metrica.impl.core;

/**
 * Value cutting: strings go through the given string cutter, other values are kept as they are.
 */
public class StringValueCutter implements ValueCutter {

    private final Cutter<String> a;

    public StringValueCutter(Cutter<String> stringCutting) {
        this.a = stringCutting;
    }

    @Override
    public Object a(Object value) {
        if (value instanceof String) {
            return a.a((String) value);
        }
        return value;
    }
}
