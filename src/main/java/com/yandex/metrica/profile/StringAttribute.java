package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.ahc;
import com.yandex.metrica.impl.core.aim;
import com.yandex.metrica.impl.core.vn;
import com.yandex.metrica.impl.core.vq;
import com.yandex.metrica.impl.core.vt;
import com.yandex.metrica.impl.core.wc;
import com.yandex.metrica.impl.core.wf;

public class StringAttribute {

    private final vt b;
    private final ahc<String> a;

    StringAttribute(String name,
                    ahc<String> validation,
                    aim<String> nameCutting,
                    vn valueCutting) {
        this.b = new vt(name, nameCutting, valueCutting);
        this.a = validation;
    }

    public UserProfileUpdate<? extends wf> withValue(String newValue) {
        return new UserProfileUpdate<wc>(
                new wc(b.a(), newValue, a, b.c(), new vq(b.b()))
        );
    }
}
