package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * Writes an attribute value into a profile's attributes, cut by its value cutting first.
 */
public class AttributeSetter {

    private final ValueCutter valueCutting;

    public AttributeSetter(ValueCutter valueCutting) {
        this.valueCutting = valueCutting;
    }

    public void set(Map<String, Object> attributes, String key, Object value) {
        attributes.put(key, valueCutting.cut(value));
    }
}
