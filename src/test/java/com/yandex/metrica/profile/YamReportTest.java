/*
 * Sends JSON text through MJSDK's profile calls YAMAUP and YAMSUP and reads what YandexMetrica
 * recorded: the reported profiles, the profile id and the merged attribute map. setUp clears
 * YandexMetrica, gives MJSDK a plain started activity and turns the Yandex path on. tearDown turns
 * it off and clears again, so static state does not pass from one test to the next. @Config swaps
 * in a plain Application, so the app's own application class does not run.
 */
package com.yandex.metrica.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.calratec.sdk.base.MJSDK;
import com.yandex.metrica.YandexMetrica;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The game's profile calls, from MJSDK through EventReporter, reach the Yandex stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YamReportTest {

    @Before
    public void setUp() {
        YandexMetrica.reset();
        // A plain started Activity serves as MJSDK's current activity; the game activity is not
        // built.
        MJSDK.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        MJSDK.setIsUseYAM(true);
    }

    @After
    public void tearDown() {
        MJSDK.setIsUseYAM(false);
        YandexMetrica.reset();
    }

    @Test
    public void yamaupSetsNumbersOnTheProfile() {
        // level is a JSON integer, ratio a fraction and name a string.
        MJSDK.YAMAUP("{\"level\": 4, \"ratio\": 0.5, \"name\": \"skipped\"}");

        assertEquals(1, YandexMetrica.reportedProfiles.size());
        assertNotNull(YandexMetrica.userProfileID);
        // The JSON integer 4 is expected to be stored as the Double 4.0.
        assertEquals(4.0, YandexMetrica.profileAttributes.get("level"));
        assertEquals(0.5, YandexMetrica.profileAttributes.get("ratio"));
        // YAMAUP takes numbers only.
        assertFalse(YandexMetrica.profileAttributes.containsKey("name"));
    }

    @Test
    public void yamsupCutsStringsAndCountsNumbers() {
        // A 150-character value, expected to be cut to 100.
        String longValue = "z".repeat(150);
        MJSDK.YAMSUP("{\"nick\": \"" + longValue + "\", \"coins\": 2, \"vip\": true}");
        // The second call adds 3 to the earlier 2, giving 5.0. Each call reports one profile, so
        // two are recorded.
        MJSDK.YAMSUP("{\"coins\": 3}");

        assertEquals(2, YandexMetrica.reportedProfiles.size());
        assertEquals("z".repeat(100), YandexMetrica.profileAttributes.get("nick"));
        assertEquals(5.0, YandexMetrica.profileAttributes.get("coins"));
        assertEquals(true, YandexMetrica.profileAttributes.get("vip"));
    }

    @Test
    public void nothingIsReportedWhenYandexIsOff() {
        // setUp turned the flag on, so it is turned off here before the call.
        MJSDK.setIsUseYAM(false);
        MJSDK.YAMAUP("{\"level\": 4}");

        assertTrue(YandexMetrica.reportedProfiles.isEmpty());
    }
}
