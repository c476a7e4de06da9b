package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * One typed change to a user profile's attributes. A profile is a map from attribute name to
 * value; {@link #a(Map)} applies this change to it.
 */
public abstract class AttributeUpdate {

    private final String a;

    protected AttributeUpdate(String name) {
        this.a = name;
    }

    /** The attribute name as it was given, before any cutting. */
    public String b() {
        return a;
    }

    public abstract void a(Map<String, Object> attributes);
}
