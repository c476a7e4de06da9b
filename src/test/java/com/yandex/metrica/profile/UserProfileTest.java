package com.yandex.metrica.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yandex.metrica.impl.core.vu;
import com.yandex.metrica.impl.core.wf;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Profiles built the way EventReporter builds them (Attribute's typed attributes applied to
 * UserProfile's builder), then their updates applied to an attribute map.
 */
public class UserProfileTest {

    private static String repeat(char c, int n) {
        return String.valueOf(c).repeat(n);
    }

    private static Map<String, Object> applied(UserProfile profile) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        for (UserProfileUpdate<? extends wf> update : profile.a()) {
            update.a().a(attributes);
        }
        return attributes;
    }

    @Test
    public void stringValueIsCutTo100() {
        UserProfile profile = UserProfile.b().a(Attribute.a("nick").a(repeat('x', 150))).a();

        assertEquals(repeat('x', 100), applied(profile).get("nick"));
    }

    @Test
    public void stringValueWithinLimitIsKeptWhole() {
        UserProfile profile = UserProfile.b().a(Attribute.a("nick").a("bob")).a();

        assertEquals("bob", applied(profile).get("nick"));
    }

    @Test
    public void stringValueLongerThan200IsRefusedAndOthersStillApply() {
        UserProfile profile = UserProfile.b()
                .a(Attribute.a("nick").a(repeat('x', 201)))
                .a(Attribute.a("city").a(repeat('y', 200)))
                .a();

        Map<String, Object> attributes = applied(profile);
        assertFalse(attributes.containsKey("nick"));
        // 200 is still valid, and then cut like any value.
        assertEquals(repeat('y', 100), attributes.get("city"));
    }

    @Test
    public void nullStringValueIsRefused() {
        UserProfile profile = UserProfile.b().a(Attribute.a("nick").a(null)).a();

        assertTrue(applied(profile).isEmpty());
    }

    @Test
    public void longNameIsCutForStringNumberAndBoolean() {
        String longName = repeat('n', vu.MAX_NAME_LENGTH + 50);
        String cutName = repeat('n', vu.MAX_NAME_LENGTH);

        assertEquals("v", applied(UserProfile.b().a(Attribute.a(longName).a("v")).a()).get(cutName));
        assertEquals(2.5, applied(UserProfile.b().a(Attribute.b(longName).a(2.5)).a()).get(cutName));
        assertEquals(true, applied(UserProfile.b().a(Attribute.c(longName).a(true)).a()).get(cutName));
    }

    @Test
    public void typedUpdatesLandInTheProfileInOrder() {
        Integer level = 3;
        Float ratio = 0.5f;
        UserProfile profile = UserProfile.b()
                .a(Attribute.b("level").a(level))
                .a(Attribute.b("level").a(7.0))
                .a(Attribute.c("vip").a(Boolean.TRUE))
                .a(Attribute.d("coins").a(ratio))
                .a(Attribute.d("coins").a(2))
                .a();

        assertEquals(5, profile.a().size());
        Map<String, Object> attributes = applied(profile);
        // A number is set, so the later value wins; a counter adds its deltas from 0.
        assertEquals(7.0, attributes.get("level"));
        assertEquals(true, attributes.get("vip"));
        assertEquals(2.5, attributes.get("coins"));
    }
}
