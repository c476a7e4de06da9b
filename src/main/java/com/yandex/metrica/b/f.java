package com.yandex.metrica.b;

import com.yandex.metrica.impl.core.wf;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class f {

    private final List<g<? extends wf>> a;

    private f(List<g<? extends wf>> values) {
        this.a = Collections.unmodifiableList(values);
    }

    public List<g<? extends wf>> a() {
        return a;
    }

    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {

        private final LinkedList<g<? extends wf>> a =
                new LinkedList<g<? extends wf>>();

        a_2() {
        }

        public a_2 a(g<? extends wf> attribute) {
            this.a.add(attribute);
            return this;
        }

        public f a() {
            return new f(a);
        }
    }
}
