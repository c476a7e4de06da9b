package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * Sets a number attribute to an absolute value, under the cut name.
 */
public class vx extends wf {

    private final double a;
    private final aim<String> b;
    private final vq c;

    public vx(String name, double value, aim<String> nameCutting, vq setter) {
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
