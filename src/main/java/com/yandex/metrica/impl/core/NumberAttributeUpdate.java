/*
 * Records an absolute number for a profile attribute: apply cuts the stored name through the given
 * name cutting, then hands the map, the cut name and the value to the setter, which writes the
 * entry.
 */
package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * Sets a number attribute to an absolute value, under the cut name.
 */
public class NumberAttributeUpdate extends AttributeUpdate {

    private final double value;
    private final Cutter<String> nameCutting;
    private final AttributeSetter setter;

    public NumberAttributeUpdate(String name, double value, Cutter<String> nameCutting, AttributeSetter setter) {
        super(name);
        this.value = value;
        this.nameCutting = nameCutting;
        this.setter = setter;
    }

    @Override
    public void apply(Map<String, Object> attributes) {
        setter.set(attributes, nameCutting.cut(getName()), value);
    }
}
