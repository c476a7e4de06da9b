/*
 * Wraps one attribute update so the profile builder can hold updates of any type and hand each
 * back with its exact type.
 */
package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.AttributeUpdate;

public class UserProfileUpdate<T extends AttributeUpdate> {

    final T patcher;

    UserProfileUpdate(T value) {
        this.patcher = value;
    }

    public T getUserProfileUpdatePatcher() {
        return patcher;
    }
}
