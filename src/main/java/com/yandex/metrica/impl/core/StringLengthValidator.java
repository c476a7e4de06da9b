package com.yandex.metrica.impl.core;

import java.util.logging.Logger;

/**
 * Refuses a null string and one longer than the limit, logging why under the given description.
 */
public class StringLengthValidator implements Validator<String> {

    private static final Logger LOG = Logger.getLogger(StringLengthValidator.class.getName());

    private final int a;
    private final String b;

    public StringLengthValidator(int maxLength, String description) {
        this.a = maxLength;
        this.b = description;
    }

    @Override
    public boolean a(String value) {
        if (value == null) {
            LOG.warning(b + " value is null and is ignored");
            return false;
        }
        if (value.length() > a) {
            LOG.warning(b + " value is longer than " + a + " characters and is ignored");
            return false;
        }
        return true;
    }
}
