package com.yandex.metrica.b;

import com.yandex.metrica.impl.core.aim;
import com.yandex.metrica.impl.core.vn;
import com.yandex.metrica.impl.core.vp;
import com.yandex.metrica.impl.core.vq;
import com.yandex.metrica.impl.core.vt;
import com.yandex.metrica.impl.core.wf;

public class b_2 {

    private final vt a;

    b_2(String name, aim<String> nameCutting, vn valueCutting) {
        this.a = new vt(name, nameCutting, valueCutting);
    }

    public g<? extends wf> a(boolean newValue) {
        return new g<vp>(
                new vp(a.a(), newValue, a.c(), new vq(a.b()))
        );
    }
}
