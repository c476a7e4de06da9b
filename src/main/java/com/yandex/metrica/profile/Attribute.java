/*
 * Factory methods that build typed attribute handles from a name, each with a fresh NameCutter and
 * a value cutting that cuts string values to 100 characters.
 */
package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.NameCutter;
import com.yandex.metrica.impl.core.StringCutter;
import com.yandex.metrica.impl.core.StringLengthValidator;
import com.yandex.metrica.impl.core.StringValueCutter;

public class Attribute {

    public static StringAttribute customString(String name) {
        // The validator's limit is 200 while the value cutting given here cuts strings to 100, so
        // a 150-character value passes validation. The name is quoted into the validator's warning
        // text.
        return new StringAttribute(name,
                                   new StringLengthValidator(200, "String attribute \"" + name + "\""),
                                   new NameCutter(),
                                   new StringValueCutter(new StringCutter(100)));
    }

    public static NumberAttribute customNumber(String name) {
        return new NumberAttribute(name, new NameCutter(), new StringValueCutter(new StringCutter(100)));
    }

    public static BooleanAttribute customBoolean(String name) {
        return new BooleanAttribute(name, new NameCutter(), new StringValueCutter(new StringCutter(100)));
    }

    public static CounterAttribute customCounter(String name) {
        return new CounterAttribute(name, new NameCutter(), new StringValueCutter(new StringCutter(100)));
    }
}
