package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.aim;
import com.yandex.metrica.impl.core.vn;
import com.yandex.metrica.impl.core.vs;
import com.yandex.metrica.impl.core.vt;
import com.yandex.metrica.impl.core.wf;

public final class CounterAttribute {

    private final vt a;

    CounterAttribute(String name, aim<String> nameCutting, vn valueCutting) {
        this.a = new vt(name, nameCutting, valueCutting);
    }

    public UserProfileUpdate<? extends wf> withDelta(double newValue) {
        return new UserProfileUpdate<vs>(new vs(a.a(), newValue));
    }
}
