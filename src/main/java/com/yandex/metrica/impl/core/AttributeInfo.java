package com.yandex.metrica.impl.core;

/**
 * What an attribute builder knows of its attribute: the name as given and the cutting of its
 * name and its value. The update it makes applies the cutting.
 */
public class AttributeInfo {

    private final String name;
    private final Cutter<String> nameCutting;
    private final ValueCutter valueCutting;

    public AttributeInfo(String name, Cutter<String> nameCutting, ValueCutter valueCutting) {
        this.name = name;
        this.nameCutting = nameCutting;
        this.valueCutting = valueCutting;
    }

    /** The attribute name as given. */
    public String getName() {
        return name;
    }

    /** The value cutting. */
    public ValueCutter getValueCutting() {
        return valueCutting;
    }

    /** The name cutting. */
    public Cutter<String> getNameCutting() {
        return nameCutting;
    }
}
