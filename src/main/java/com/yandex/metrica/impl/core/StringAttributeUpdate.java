package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * Sets a string attribute under the cut name. A value the validation refuses changes nothing;
 * one it accepts is cut by the setter's value cutting.
 */
public class StringAttributeUpdate extends AttributeUpdate {

    private final String a;
    private final Validator<String> b;
    private final Cutter<String> c;
    private final AttributeSetter d;

    public StringAttributeUpdate(String name, String value, Validator<String> validation, Cutter<String> nameCutting,
                                 AttributeSetter setter) {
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
