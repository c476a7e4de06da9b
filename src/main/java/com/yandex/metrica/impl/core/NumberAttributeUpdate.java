package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * Sets a number attribute to an absolute value, under the cut name.
 */
public class NumberAttributeUpdate extends AttributeUpdate {

    private final double a;
    private final Cutter<String> b;
    private final AttributeSetter c;

    public NumberAttributeUpdate(String name, double value, Cutter<String> nameCutting, AttributeSetter setter) {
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
