package com.yandex.metrica.impl.core;

/**
 * Cuts a profile attribute name to {@link #MAX_NAME_LENGTH} characters.
 */
public class vu implements aim<String> {

    public static final int MAX_NAME_LENGTH = 200;

    private final agt a = new agt(MAX_NAME_LENGTH);

    @Override
    public String a(String name) {
        return a.a(name);
    }
}
