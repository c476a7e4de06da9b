package com.yandex.metrica.impl.core;

/**
 * Cuts a profile attribute name to {@link #MAX_NAME_LENGTH} characters.
 */
public class NameCutter implements Cutter<String> {

    public static final int MAX_NAME_LENGTH = 200;

    private final StringCutter stringCutting = new StringCutter(MAX_NAME_LENGTH);

    @Override
    public String cut(String name) {
        return stringCutting.cut(name);
    }
}
