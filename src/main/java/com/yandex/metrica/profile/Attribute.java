package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.agt;
import com.yandex.metrica.impl.core.aha;
import com.yandex.metrica.impl.core.vu;
import com.yandex.metrica.impl.core.vv;

public class Attribute {

    public static StringAttribute customString(String name) {
        return new StringAttribute(name,
                     new aha(200, "String attribute \"" + name + "\""),
                     new vu(),
                     new vv(new agt(100)));
    }

    public static NumberAttribute customNumber(String name) {
        return new NumberAttribute(name, new vu(), new vv(new agt(100)));
    }

    public static BooleanAttribute customBoolean(String name) {
        return new BooleanAttribute(name, new vu(), new vv(new agt(100)));
    }

    public static CounterAttribute customCounter(String name) {
        return new CounterAttribute(name, new vu(), new vv(new agt(100)));
    }
}
