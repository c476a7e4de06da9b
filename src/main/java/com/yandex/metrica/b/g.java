package com.yandex.metrica.b;

import com.yandex.metrica.impl.core.wf;

public class g<T extends wf> {

    final T a;

    g(T value) {
        this.a = value;
    }

    public T a() {
        return a;
    }
}
