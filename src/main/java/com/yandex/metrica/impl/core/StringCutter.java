package com.yandex.metrica.impl.core;

/**
 * Cuts a string to at most the given number of characters. Null stays null.
 */
public class StringCutter implements Cutter<String> {

    private final int maxLength;

    public StringCutter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public String cut(String value) {
        if (value == null || value.length() <= maxLength) {
            return value;
        }
        return value.substring(0, maxLength);
    }
}
