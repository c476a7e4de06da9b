package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * Sets a string attribute under the cut name. A value the validation refuses changes nothing;
 * one it accepts is cut by the setter's value cutting.
 */
public class wc extends wf {

    private final String a;
    private final ahc<String> b;
    private final aim<String> c;
    private final vq d;

    public wc(String name, String value, ahc<String> validation, aim<String> nameCutting,
              vq setter) {
        super(name);
        this.a = value;
        this.b = validation;
        this.c = nameCutting;
        this.d = setter;
    }

    @Override
    public void a(Map<String, Object> attributes) {
        if (!b.a(a)) {
            return;
        }
        d.a(attributes, c.a(b()), a);
    }
}
