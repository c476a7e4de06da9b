package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * Sets a boolean attribute, under the cut name.
 */
public class vp extends wf {

    private final boolean a;
    private final aim<String> b;
    private final vq c;

    public vp(String name, boolean value, aim<String> nameCutting, vq setter) {
        super(name);
        this.a = value;
        this.b = nameCutting;
        this.c = setter;
    }

    @Override
    public void a(Map<String, Object> attributes) {
        c.a(attributes, b.a(b()), a);
    }
}
