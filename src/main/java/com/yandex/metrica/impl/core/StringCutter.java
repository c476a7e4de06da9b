package com.yandex.metrica.impl.core;

/**
 * Cuts a string to at most the given number of characters. Null stays null.
 */
public class StringCutter implements Cutter<String> {

    private final int a;

    public StringCutter(int maxLength) {
        this.a = maxLength;
    }

    @Override
    public String a(String value) {
        if (value == null || value.length() <= a) {
            return value;
        }
        return value.substring(0, a);
    }
}
