package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.wf;

public class UserProfileUpdate<T extends wf> {

    final T a;

    UserProfileUpdate(T value) {
        this.a = value;
    }

    public T getUserProfileUpdatePatcher() {
        return a;
    }
}
