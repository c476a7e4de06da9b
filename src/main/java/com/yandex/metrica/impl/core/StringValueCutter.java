package com.yandex.metrica.impl.core;

/**
 * Value cutting: strings go through the given string cutter, other values are kept as they are.
 */
public class StringValueCutter implements ValueCutter {

    private final Cutter<String> stringCutting;

    public StringValueCutter(Cutter<String> stringCutting) {
        this.stringCutting = stringCutting;
    }

    @Override
    public Object cut(Object value) {
        if (value instanceof String) {
            return stringCutting.cut((String) value);
        }
        return value;
    }
}
