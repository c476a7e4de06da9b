package com.yandex.metrica.impl.core;

/**
 * What an attribute builder knows of its attribute: the name as given and the cutting of its
 * name and its value. The update it makes applies the cutting.
 */
public class AttributeInfo {

    private final String a;
    private final Cutter<String> b;
    private final ValueCutter c;

    public AttributeInfo(String name, Cutter<String> nameCutting, ValueCutter valueCutting) {
        this.a = name;
        this.b = nameCutting;
        this.c = valueCutting;
    }

    /** The attribute name as given. */
    public String a() {
        return a;
    }

    /** The value cutting. */
    public ValueCutter b() {
        return c;
    }

    /** The name cutting. */
    public Cutter<String> c() {
        return b;
    }
}
