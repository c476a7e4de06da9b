package com.yandex.metrica.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yandex.metrica.impl.core.vu;
import com.yandex.metrica.impl.core.wf;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Profiles built the way EventReporter builds them (a_2's typed attributes applied to f's
 * builder), then their updates applied to an attribute map.
 */
public class UserProfileTest {

    private static String repeat(char c, int n) {
        return String.valueOf(c).repeat(n);
    }

    private static Map<String, Object> applied(f profile) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        for (g<? extends wf> update : profile.a()) {
            update.a().a(attributes);
        }
        return attributes;
    }

    @Test
    public void stringValueIsCutTo100() {
        f profile = f.b().a(a_2.a("nick").a(repeat('x', 150))).a();

        assertEquals(repeat('x', 100), applied(profile).get("nick"));
    }

    @Test
    public void stringValueWithinLimitIsKeptWhole() {
        f profile = f.b().a(a_2.a("nick").a("bob")).a();

        assertEquals("bob", applied(profile).get("nick"));
    }

    @Test
    public void stringValueLongerThan200IsRefusedAndOthersStillApply() {
        f profile = f.b()
                .a(a_2.a("nick").a(repeat('x', 201)))
                .a(a_2.a("city").a(repeat('y', 200)))
                .a();

        Map<String, Object> attributes = applied(profile);
        assertFalse(attributes.containsKey("nick"));
        // 200 is still valid, and then cut like any value.
        assertEquals(repeat('y', 100), attributes.get("city"));
    }

    @Test
    public void nullStringValueIsRefused() {
        f profile = f.b().a(a_2.a("nick").a(null)).a();

        assertTrue(applied(profile).isEmpty());
    }

    @Test
    public void longNameIsCutForStringNumberAndBoolean() {
        String longName = repeat('n', vu.MAX_NAME_LENGTH + 50);
        String cutName = repeat('n', vu.MAX_NAME_LENGTH);

        assertEquals("v", applied(f.b().a(a_2.a(longName).a("v")).a()).get(cutName));
        assertEquals(2.5, applied(f.b().a(a_2.b(longName).a(2.5)).a()).get(cutName));
        assertEquals(true, applied(f.b().a(a_2.c(longName).a(true)).a()).get(cutName));
    }

    @Test
    public void typedUpdatesLandInTheProfileInOrder() {
        Integer level = 3;
        Float ratio = 0.5f;
        f profile = f.b()
                .a(a_2.b("level").a(level))
                .a(a_2.b("level").a(7.0))
                .a(a_2.c("vip").a(Boolean.TRUE))
                .a(a_2.d("coins").a(ratio))
                .a(a_2.d("coins").a(2))
                .a();

        assertEquals(5, profile.a().size());
        Map<String, Object> attributes = applied(profile);
        // A number is set, so the later value wins; a counter adds its deltas from 0.
        assertEquals(7.0, attributes.get("level"));
        assertEquals(true, attributes.get("vip"));
        assertEquals(2.5, attributes.get("coins"));
    }
}
