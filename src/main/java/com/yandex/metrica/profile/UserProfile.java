package com.yandex.metrica.profile;

import com.yandex.metrica.impl.core.wf;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class UserProfile {

    private final List<UserProfileUpdate<? extends wf>> a;

    private UserProfile(List<UserProfileUpdate<? extends wf>> values) {
        this.a = Collections.unmodifiableList(values);
    }

    public List<UserProfileUpdate<? extends wf>> getUserProfileUpdates() {
        return a;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final LinkedList<UserProfileUpdate<? extends wf>> a =
                new LinkedList<UserProfileUpdate<? extends wf>>();

        Builder() {
        }

        public Builder apply(UserProfileUpdate<? extends wf> attribute) {
            this.a.add(attribute);
            return this;
        }

        public UserProfile build() {
            return new UserProfile(a);
        }
    }
}
