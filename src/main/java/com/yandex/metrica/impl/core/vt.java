package com.yandex.metrica.impl.core;

/**
 * What an attribute builder knows of its attribute: the name as given and the cutting of its
 * name and its value. The update it makes applies the cutting.
 */
public class vt {

    private final String a;
    private final aim<String> b;
    private final vn c;

    public vt(String name, aim<String> nameCutting, vn valueCutting) {
        this.a = name;
        this.b = nameCutting;
        this.c = valueCutting;
    }

    /** The attribute name as given. */
    public String a() {
        return a;
    }

    /** The value cutting. */
    public vn b() {
        return c;
    }

    /** The name cutting. */
    public aim<String> c() {
        return b;
    }
}
