/*
 * Handle for one boolean attribute: it keeps the name and both cuttings in an AttributeInfo and
 * turns each value into an update carrying them.
 */
package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.AttributeInfo;
import com.yandex.metrica.impl.core.AttributeSetter;
import com.yandex.metrica.impl.core.AttributeUpdate;
import com.yandex.metrica.impl.core.BooleanAttributeUpdate;
import com.yandex.metrica.impl.core.Cutter;
import com.yandex.metrica.impl.core.ValueCutter;

public class BooleanAttribute {

    private final AttributeInfo attributeInfo;

    BooleanAttribute(String name, Cutter<String> nameCutting, ValueCutter valueCutting) {
        this.attributeInfo = new AttributeInfo(name, nameCutting, valueCutting);
    }

    /**
     * Each call builds a new AttributeSetter over the stored value cutting, so updates from one
     * handle share the cutters but never a setter.
     */
    public UserProfileUpdate<? extends AttributeUpdate> withValue(boolean newValue) {
        return new UserProfileUpdate<BooleanAttributeUpdate>(
                new BooleanAttributeUpdate(attributeInfo.getName(), newValue, attributeInfo.getNameCutting(), new AttributeSetter(attributeInfo.getValueCutting()))
        );
    }
}
