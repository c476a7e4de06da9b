package com.yandex.metrica.impl.core;

import java.util.Map;

/**
 * Sets a string attribute under the cut name. A value the validation refuses changes nothing;
 * one it accepts is cut by the setter's value cutting.
 */
public class StringAttributeUpdate extends AttributeUpdate {

    private final String value;
    private final Validator<String> validation;
    private final Cutter<String> nameCutting;
    private final AttributeSetter setter;

    public StringAttributeUpdate(String name, String value, Validator<String> validation, Cutter<String> nameCutting,
                                 AttributeSetter setter) {
        super(name);
        this.value = value;
        this.validation = validation;
        this.nameCutting = nameCutting;
        this.setter = setter;
    }

    @Override
    public void apply(Map<String, Object> attributes) {
        if (!validation.isValid(value)) {
            return;
        }
        setter.set(attributes, nameCutting.cut(getName()), value);
    }
}
