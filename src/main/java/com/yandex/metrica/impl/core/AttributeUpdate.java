package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * One typed change to a user profile's attributes. A profile is a map from attribute name to
 * value; {@link #apply(Map)} applies this change to it.
 */
public abstract class AttributeUpdate {

    private final String name;

    protected AttributeUpdate(String name) {
        this.name = name;
    }

    /** The attribute name as it was given, before any cutting. */
    public String getName() {
        return name;
    }

    public abstract void apply(Map<String, Object> attributes);
}
