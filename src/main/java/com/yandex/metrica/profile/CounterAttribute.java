/*
 * Handle for one counter attribute whose withDelta wraps a CounterAttributeUpdate in a
 * UserProfileUpdate.
 */
package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.AttributeInfo;
import com.yandex.metrica.impl.core.AttributeUpdate;
import com.yandex.metrica.impl.core.CounterAttributeUpdate;
import com.yandex.metrica.impl.core.Cutter;
import com.yandex.metrica.impl.core.ValueCutter;

public final class CounterAttribute {

    private final AttributeInfo attributeInfo;

    CounterAttribute(String name, Cutter<String> nameCutting, ValueCutter valueCutting) {
        this.attributeInfo = new AttributeInfo(name, nameCutting, valueCutting);
    }

    public UserProfileUpdate<? extends AttributeUpdate> withDelta(double newValue) {
        // Only the name and the delta reach the update; the cuttings kept in attributeInfo take no
        // part in this path.
        return new UserProfileUpdate<CounterAttributeUpdate>(new CounterAttributeUpdate(attributeInfo.getName(), newValue));
    }
}
