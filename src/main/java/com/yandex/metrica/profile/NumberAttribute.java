package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.agt;
import com.yandex.metrica.impl.core.aim;
import com.yandex.metrica.impl.core.vn;
import com.yandex.metrica.impl.core.vq;
import com.yandex.metrica.impl.core.vt;
import com.yandex.metrica.impl.core.vu;
import com.yandex.metrica.impl.core.vv;
import com.yandex.metrica.impl.core.vx;
import com.yandex.metrica.impl.core.wf;

public final class NumberAttribute {

    private final vt a;

    NumberAttribute(String name, aim<String> nameCutting, vn valueCutting) {
        this.a = new vt(name, nameCutting, valueCutting);
    }

    public UserProfileUpdate<? extends wf> withValue(double newValue) {
        return new UserProfileUpdate<vx>(new vx(a.a(),
                                                newValue,
                                                new vu(),
                                                new vq(new vv(new agt(100)))));
    }
}
