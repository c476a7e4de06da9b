package com.yandex.metrica.b;

import com.yandex.metrica.impl.core.agt;
import com.yandex.metrica.impl.core.aha;
import com.yandex.metrica.impl.core.vu;
import com.yandex.metrica.impl.core.vv;

public class a_2 {

    public static e a(String name) {
        return new e(name,
                     new aha(200, "String attribute \"" + name + "\""),
                     new vu(),
                     new vv(new agt(100)));
    }

    public static d b(String name) {
        return new d(name, new vu(), new vv(new agt(100)));
    }

    public static b_2 c(String name) {
        return new b_2(name, new vu(), new vv(new agt(100)));
    }

    public static c d(String name) {
        return new c(name, new vu(), new vv(new agt(100)));
    }
}
