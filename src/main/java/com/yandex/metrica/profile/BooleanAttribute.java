package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.aim;
import com.yandex.metrica.impl.core.vn;
import com.yandex.metrica.impl.core.vp;
import com.yandex.metrica.impl.core.vq;
import com.yandex.metrica.impl.core.vt;
import com.yandex.metrica.impl.core.wf;

public class BooleanAttribute {

    private final vt a;

    BooleanAttribute(String name, aim<String> nameCutting, vn valueCutting) {
        this.a = new vt(name, nameCutting, valueCutting);
    }

    public UserProfileUpdate<? extends wf> withValue(boolean newValue) {
        return new UserProfileUpdate<vp>(
                new vp(a.a(), newValue, a.c(), new vq(a.b()))
        );
    }
}
