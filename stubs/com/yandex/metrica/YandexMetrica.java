// Stand-in for the Yandex Metrica analytics service, written from this project's callers only
// (not from Yandex's source). It sends nothing anywhere: it keeps what it is sent in static
// fields so a run or a test can read and print it.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import com.yandex.metrica.impl.core.AttributeUpdate;
import com.yandex.metrica.profile.UserProfile;
import com.yandex.metrica.profile.UserProfileUpdate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {

    /** One reported event: its name and its value as given. */
    public static final class Event {
        public final String name;
        public final String value;

        Event(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            return name + " " + value;
        }
    }

    /** The config of the last activate call, or null. */
    public static YandexMetricaConfig activatedConfig;
    /** The application given to enableActivityAutoTracking, or null. */
    public static Application autoTrackedApplication;
    /** The last profile id set, or null. */
    public static String userProfileID;
    public static final List<Event> events = new ArrayList<>();
    /** Every profile reported, in order. */
    public static final List<UserProfile> reportedProfiles = new ArrayList<>();
    /** The profile's attributes with every reported update applied, in order. */
    public static final Map<String, Object> profileAttributes = new LinkedHashMap<>();

    private YandexMetrica() {
    }

    public static synchronized void activate(Context context, YandexMetricaConfig config) {
        activatedConfig = config;
    }

    public static synchronized void enableActivityAutoTracking(Application application) {
        autoTrackedApplication = application;
    }

    public static synchronized void reportEvent(String eventName, String jsonValue) {
        events.add(new Event(eventName, jsonValue));
    }

    public static synchronized void setUserProfileID(String profileID) {
        userProfileID = profileID;
    }

    public static synchronized void reportUserProfile(UserProfile profile) {
        reportedProfiles.add(profile);
        for (UserProfileUpdate<? extends AttributeUpdate> update : profile.getUserProfileUpdates()) {
            update.getUserProfileUpdatePatcher().apply(profileAttributes);
        }
    }

    /** Forgets everything kept, for a fresh run or test. */
    public static synchronized void reset() {
        activatedConfig = null;
        autoTrackedApplication = null;
        userProfileID = null;
        events.clear();
        reportedProfiles.clear();
        profileAttributes.clear();
    }
}
