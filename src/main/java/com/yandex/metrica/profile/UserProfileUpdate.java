package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.AttributeUpdate;

public class UserProfileUpdate<T extends AttributeUpdate> {

    final T a;

    UserProfileUpdate(T value) {
        this.a = value;
    }

    public T getUserProfileUpdatePatcher() {
        return a;
    }
}
