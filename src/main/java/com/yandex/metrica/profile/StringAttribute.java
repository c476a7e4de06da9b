package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.AttributeInfo;
import com.yandex.metrica.impl.core.AttributeSetter;
import com.yandex.metrica.impl.core.AttributeUpdate;
import com.yandex.metrica.impl.core.Cutter;
import com.yandex.metrica.impl.core.StringAttributeUpdate;
import com.yandex.metrica.impl.core.Validator;
import com.yandex.metrica.impl.core.ValueCutter;

public class StringAttribute {

    private final AttributeInfo b;
    private final Validator<String> a;

    StringAttribute(String name,
                    Validator<String> validation,
                    Cutter<String> nameCutting,
                    ValueCutter valueCutting) {
        this.b = new AttributeInfo(name, nameCutting, valueCutting);
        this.a = validation;
    }

    public UserProfileUpdate<? extends AttributeUpdate> withValue(String newValue) {
        return new UserProfileUpdate<StringAttributeUpdate>(
                new StringAttributeUpdate(b.getName(), newValue, a, b.getNameCutting(), new AttributeSetter(b.getValueCutting()))
        );
    }
}
