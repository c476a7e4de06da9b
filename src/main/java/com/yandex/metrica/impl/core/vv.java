package com.yandex.metrica.impl.core;

/**
 * Value cutting: strings go through the given string cutter, other values are kept as they are.
 */
public class vv implements vn {

    private final aim<String> a;

    public vv(aim<String> stringCutting) {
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
