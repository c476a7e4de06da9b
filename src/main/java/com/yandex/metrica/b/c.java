package com.yandex.metrica.b;

import com.yandex.metrica.impl.core.aim;
import com.yandex.metrica.impl.core.vn;
import com.yandex.metrica.impl.core.vs;
import com.yandex.metrica.impl.core.vt;
import com.yandex.metrica.impl.core.wf;

public final class c {

    private final vt a;

    c(String name, aim<String> nameCutting, vn valueCutting) {
        this.a = new vt(name, nameCutting, valueCutting);
    }

    public g<? extends wf> a(double newValue) {
        return new g<vs>(new vs(a.a(), newValue));
    }
}
