/*
 * When applied, stores a boolean in a profile's attribute map under the name cut by nameCutting,
 * passing the value through the setter's value cutting.
 */
package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * Sets a boolean attribute, under the cut name.
 */
public class BooleanAttributeUpdate extends AttributeUpdate {

    private final boolean value;
    private final Cutter<String> nameCutting;
    private final AttributeSetter setter;

    public BooleanAttributeUpdate(String name, boolean value, Cutter<String> nameCutting, AttributeSetter setter) {
        super(name);
        this.value = value;
        this.nameCutting = nameCutting;
        this.setter = setter;
    }

    @Override
    public void apply(Map<String, Object> attributes) {
        // The stored key can differ from getName() when cutting shortens the name.
        setter.set(attributes, nameCutting.cut(getName()), value);
    }
}
