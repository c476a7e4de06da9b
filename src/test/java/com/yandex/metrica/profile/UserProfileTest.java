/*
 * Builds profiles with UserProfile's builder and Attribute's typed attributes, then applies each
 * update's patcher, in list order, to one map. The tests check that string values are cut to 100
 * characters and that values over 200 characters, or null, are refused without stopping later
 * updates. They also check that names are cut to NameCutter.MAX_NAME_LENGTH, and that for a
 * repeated name a number is overwritten while a counter adds up. No Android runtime is involved,
 * so it runs as a plain JUnit test.
 */
package com.yandex.metrica.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yandex.metrica.impl.core.AttributeUpdate;
import com.yandex.metrica.impl.core.NameCutter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Profiles built the way EventReporter builds them (Attribute's typed attributes applied to
 * UserProfile's builder), then their updates applied to an attribute map.
 */
public class UserProfileTest {

    private static String repeat(char c, int n) {
        // String.repeat needs Java 11 or later.
        return String.valueOf(c).repeat(n);
    }

    /**
     * Applies every update in the order getUserProfileUpdates returns them. A refused value leaves
     * the map as it was, and the LinkedHashMap keeps keys in first-insert order.
     */
    private static Map<String, Object> applied(UserProfile profile) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        for (UserProfileUpdate<? extends AttributeUpdate> update : profile.getUserProfileUpdates()) {
            update.getUserProfileUpdatePatcher().apply(attributes);
        }
        return attributes;
    }

    @Test
    public void stringValueIsCutTo100() {
        // 150 characters go in and the first 100 are kept.
        UserProfile profile = UserProfile.newBuilder().apply(Attribute.customString("nick").withValue(repeat('x', 150))).build();

        assertEquals(repeat('x', 100), applied(profile).get("nick"));
    }

    @Test
    public void stringValueWithinLimitIsKeptWhole() {
        UserProfile profile = UserProfile.newBuilder().apply(Attribute.customString("nick").withValue("bob")).build();

        assertEquals("bob", applied(profile).get("nick"));
    }

    @Test
    public void stringValueLongerThan200IsRefusedAndOthersStillApply() {
        // 201 characters is over the 200 limit, so it is refused. 200 is accepted and then cut to
        // 100.
        UserProfile profile = UserProfile.newBuilder()
                .apply(Attribute.customString("nick").withValue(repeat('x', 201)))
                .apply(Attribute.customString("city").withValue(repeat('y', 200)))
                .build();

        Map<String, Object> attributes = applied(profile);
        // "nick" is refused, yet "city", applied after it, is still present.
        assertFalse(attributes.containsKey("nick"));
        // 200 is still valid, and then cut like any value.
        assertEquals(repeat('y', 100), attributes.get("city"));
    }

    @Test
    public void nullStringValueIsRefused() {
        UserProfile profile = UserProfile.newBuilder().apply(Attribute.customString("nick").withValue(null)).build();

        // Applying a null value throws nothing and adds no key.
        assertTrue(applied(profile).isEmpty());
    }

    @Test
    public void longNameIsCutForStringNumberAndBoolean() {
        // The name is 50 characters over the limit, and the expected key is the same name cut to
        // the limit, for each of the three types.
        String longName = repeat('n', NameCutter.MAX_NAME_LENGTH + 50);
        String cutName = repeat('n', NameCutter.MAX_NAME_LENGTH);

        assertEquals("v", applied(UserProfile.newBuilder().apply(Attribute.customString(longName).withValue("v")).build()).get(cutName));
        // 2.5 is boxed to a Double and compared with equals, so the stored value must be a Double.
        assertEquals(2.5, applied(UserProfile.newBuilder().apply(Attribute.customNumber(longName).withValue(2.5)).build()).get(cutName));
        assertEquals(true, applied(UserProfile.newBuilder().apply(Attribute.customBoolean(longName).withValue(true)).build()).get(cutName));
    }

    @Test
    public void typedUpdatesLandInTheProfileInOrder() {
        // A boxed Integer and Float go in, and the map is expected to hold Doubles.
        Integer level = 3;
        Float ratio = 0.5f;
        UserProfile profile = UserProfile.newBuilder()
                .apply(Attribute.customNumber("level").withValue(level))
                .apply(Attribute.customNumber("level").withValue(7.0))
                .apply(Attribute.customBoolean("vip").withValue(Boolean.TRUE))
                .apply(Attribute.customCounter("coins").withDelta(ratio))
                .apply(Attribute.customCounter("coins").withDelta(2))
                .build();

        // Five applies give five updates; updates for the same name are kept apart, not merged.
        assertEquals(5, profile.getUserProfileUpdates().size());
        Map<String, Object> attributes = applied(profile);
        // A number is set, so the later value wins; a counter adds its deltas from 0.
        assertEquals(7.0, attributes.get("level"));
        assertEquals(true, attributes.get("vip"));
        // The counter starts at 0, then adds 0.5f and 2: 0 + 0.5 + 2 = 2.5. 0.5 is exact as a
        // float, so the sum is exact.
        assertEquals(2.5, attributes.get("coins"));
    }
}
