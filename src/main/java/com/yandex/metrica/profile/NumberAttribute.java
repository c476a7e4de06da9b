/*
 * Handle for one number attribute: withValue wraps a NumberAttributeUpdate that sets an absolute
 * value, built with its own name cutting and setter.
 */
package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.AttributeInfo;
import com.yandex.metrica.impl.core.AttributeSetter;
import com.yandex.metrica.impl.core.AttributeUpdate;
import com.yandex.metrica.impl.core.Cutter;
import com.yandex.metrica.impl.core.NameCutter;
import com.yandex.metrica.impl.core.NumberAttributeUpdate;
import com.yandex.metrica.impl.core.StringCutter;
import com.yandex.metrica.impl.core.StringValueCutter;
import com.yandex.metrica.impl.core.ValueCutter;

public final class NumberAttribute {

    private final AttributeInfo attributeInfo;

    NumberAttribute(String name, Cutter<String> nameCutting, ValueCutter valueCutting) {
        this.attributeInfo = new AttributeInfo(name, nameCutting, valueCutting);
    }

    public UserProfileUpdate<? extends AttributeUpdate> withValue(double newValue) {
        // Only the name is read from attributeInfo. The update gets a fresh NameCutter and a
        // setter over a new 100-character string value cutting, so the cuttings passed to the
        // constructor have no effect on what withValue returns.
        return new UserProfileUpdate<NumberAttributeUpdate>(new NumberAttributeUpdate(attributeInfo.getName(),
                                                                                      newValue,
                                                                                      new NameCutter(),
                                                                                      new AttributeSetter(new StringValueCutter(new StringCutter(100)))));
    }
}
