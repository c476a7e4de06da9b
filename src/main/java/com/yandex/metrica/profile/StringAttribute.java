/*
 * Handle for one string attribute: it holds the name, its cuttings and a validator, and withValue
 * turns each value into an update that checks the value when applied.
 */
package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.AttributeInfo;
import com.yandex.metrica.impl.core.AttributeSetter;
import com.yandex.metrica.impl.core.AttributeUpdate;
import com.yandex.metrica.impl.core.Cutter;
import com.yandex.metrica.impl.core.StringAttributeUpdate;
import com.yandex.metrica.impl.core.Validator;
import com.yandex.metrica.impl.core.ValueCutter;

public class StringAttribute {

    private final AttributeInfo attributeInfo;
    /**
     * Passed unchanged to every update. Validation runs when the update is applied, not in
     * withValue, so a null or over-long value still yields an update object that later changes
     * nothing.
     */
    private final Validator<String> validation;

    StringAttribute(String name,
                    Validator<String> validation,
                    Cutter<String> nameCutting,
                    ValueCutter valueCutting) {
        this.attributeInfo = new AttributeInfo(name, nameCutting, valueCutting);
        this.validation = validation;
    }

    public UserProfileUpdate<? extends AttributeUpdate> withValue(String newValue) {
        return new UserProfileUpdate<StringAttributeUpdate>(
                new StringAttributeUpdate(attributeInfo.getName(), newValue, validation, attributeInfo.getNameCutting(), new AttributeSetter(attributeInfo.getValueCutting()))
        );
    }
}
