package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * Sets a boolean attribute, under the cut name.
 */
public class BooleanAttributeUpdate extends AttributeUpdate {

    private final boolean a;
    private final Cutter<String> b;
    private final AttributeSetter c;

    public BooleanAttributeUpdate(String name, boolean value, Cutter<String> nameCutting, AttributeSetter setter) {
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
