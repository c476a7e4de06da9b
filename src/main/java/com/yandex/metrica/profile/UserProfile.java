/*
 * Collects attribute updates in the order they are applied to a builder and exposes them as a
 * read-only list.
 */
package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.AttributeUpdate;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class UserProfile {

    private final List<UserProfileUpdate<? extends AttributeUpdate>> updates;

    private UserProfile(List<UserProfileUpdate<? extends AttributeUpdate>> values) {
        // The builder's list is wrapped, not copied, so the view follows it: an update applied to
        // the builder after build() also shows up in a profile already built.
        this.updates = Collections.unmodifiableList(values);
    }

    public List<UserProfileUpdate<? extends AttributeUpdate>> getUserProfileUpdates() {
        return updates;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final LinkedList<UserProfileUpdate<? extends AttributeUpdate>> updates =
                new LinkedList<UserProfileUpdate<? extends AttributeUpdate>>();

        Builder() {
        }

        /**
         * Null and duplicate updates are both accepted, and each is stored as its own entry.
         */
        public Builder apply(UserProfileUpdate<? extends AttributeUpdate> attribute) {
            this.updates.add(attribute);
            return this;
        }

        public UserProfile build() {
            return new UserProfile(updates);
        }
    }
}
