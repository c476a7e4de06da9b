package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * Adds a delta to a counter attribute. A counter not yet set, or holding a non-number, counts
 * from 0. The name is used as given.
 */
public class CounterAttributeUpdate extends AttributeUpdate {

    private final double delta;

    public CounterAttributeUpdate(String name, double delta) {
        super(name);
        this.delta = delta;
    }

    @Override
    public void apply(Map<String, Object> attributes) {
        Object current = attributes.get(getName());
        double base = current instanceof Number ? ((Number) current).doubleValue() : 0d;
        attributes.put(getName(), base + delta);
    }
}
