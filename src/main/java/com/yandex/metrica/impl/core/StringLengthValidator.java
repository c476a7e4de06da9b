/*
 * Checks a string before it is stored. isValid refuses null first, then any string longer than
 * maxLength, logging a warning that starts with the description for each refusal, and accepts
 * everything else.
 */
package com.yandex.metrica.impl.core;

import java.util.logging.Logger;

/**
 * Refuses a null string and one longer than the limit, logging why under the given description.
 */
public class StringLengthValidator implements Validator<String> {

    private static final Logger LOG = Logger.getLogger(StringLengthValidator.class.getName());

    private final int maxLength;
    private final String description;

    public StringLengthValidator(int maxLength, String description) {
        this.maxLength = maxLength;
        this.description = description;
    }

    @Override
    public boolean isValid(String value) {
        if (value == null) {
            LOG.warning(description + " value is null and is ignored");
            return false;
        }
        // The limit is inclusive: with maxLength 200, a 200-character string passes and a
        // 201-character one is refused.
        if (value.length() > maxLength) {
            LOG.warning(description + " value is longer than " + maxLength + " characters and is ignored");
            return false;
        }
        return true;
    }
}
