/*
 * Robolectric tests for MJSDK's event calls and the EventReporter queues that hold events until
 * their sink is ready, plus the attribution tracker start and the file download. setUp builds an
 * AppActivity, clears the EventReporter and DeviceInfo singletons and the recorded YandexMetrica
 * events, and turns on the tracker and YandexMetrica paths, so each test starts with empty queues.
 * Events either go straight to the recording library or wait in a per-sink queue. thISDSE flushes
 * a queue only once that sink's ready flag is set. The download test serves files from a local
 * HttpServer and polls clDlFiF until it stops answering -1.
 */
package com.facebook.analytics.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calratec.sdk.base.MJSDK;
import com.facebook.m.t.s.c;
import com.facebook.m.t.s.h;
import com.galdelia.android.EventTracker;
import com.solbevio.onet.toutiao.AppActivity;
import com.sun.net.httpserver.HttpServer;
import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Events and their queues, Galdelia attribution start, the Fi file download. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void setUp() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Both singletons are dropped so that events queued by an earlier test cannot leak into
        // this one.
        EventReporter.instance = null;
        DeviceInfo.instance = null;
        YandexMetrica.reset();
        MJSDK.setIsUseT(true);
        MJSDK.setIsUseYAM(true);
    }

    @Test
    public void eventsGoToYandexOrWaitInTheQueueOfTheirSink() {
        MJSDK.YAME("level_up", "{\"level\":2}");
        MJSDK.tjE("start");
        MJSDK.tjEWV("score", 5);
        MJSDK.fE("fb_evt");
        MJSDK.fiE("fi_evt");
        MJSDK.fiSUP("sub", "acct");

        // The event is recorded as its name and JSON text joined by one space.
        assertEquals("level_up {\"level\":2}", YandexMetrica.events.get(0).toString());
        EventReporter r = EventReporter.getInstance();
        // Track events keep call order; tjEWV adds a value field to the same shape that tjE uses.
        assertEquals("[{\"type\":\"track\",\"event\":\"start\"}, {\"type\":\"track\",\"event\":\"score\",\"value\":5}]",
                r.trackQueue.toString());
        assertEquals("[{\"event\":\"fb_evt\"}]", r.fbQueue.toString());
        // fiE without a value records an empty string value, and fiSUP puts a property entry into
        // the same queue, after the event.
        assertEquals("[{\"event\":\"fi_evt\",\"value\":\"\"}, {\"property\":\"sub\",\"value\":\"acct\"}]", r.fiQueue.toString());
    }

    @Test
    public void aQueueIsFlushedOnlyOnceItsSinkIsReadyAndLaterEventsGoStraightOut() throws Exception {
        MJSDK.tjE("start");
        MJSDK.fE("fb_evt");
        EventReporter r = EventReporter.getInstance();
        // No sink is marked ready yet, so this flush leaves both queues as they were.
        r.thISDSE();
        assertEquals(1, r.trackQueue.size());
        assertEquals(1, r.fbQueue.size());

        // Setting IsFIS alone empties fbQueue; trackQueue keeps its one entry until its own flag
        // is set.
        EventReporter.setIsFIS(true);
        r.thISDSE();
        assertTrue(r.fbQueue.isEmpty());
        assertEquals(1, r.trackQueue.size());

        // Sent through helloWd's nTISSTjE back to tjE, which now hands it to the tracker.
        EventReporter.setIsTjIS(true);
        r.thISDSE();
        assertTrue(r.trackQueue.isEmpty());

        // Once both queues have been flushed, new events no longer wait in them.
        MJSDK.fE("late");
        MJSDK.tjE("late");
        assertTrue(r.fbQueue.isEmpty());
        assertTrue(r.trackQueue.isEmpty());

        // The TG queue is replayed once a GAID and the net time are known; an entry with no type
        // (empty input) is dropped with the rest.
        EventReporter.pThDeSTG(null);
        EventReporter.pThDeSTG("{\"type\":\"normal\",\"event\":\"e\",\"data\":\"{}\"}");
        c.setIsGAID(true);
        // Together with the GAID flag, an elapsedSeconds of 1 meets both conditions that replay
        // waits for.
        h.getInstance().elapsedSeconds = 1;
        // Replay runs off the test thread, so the loop polls up to 50 times at 100 ms, about five
        // seconds, before asserting.
        for (int i = 0; i < 50 && !r.pendingQueue.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(r.pendingQueue.isEmpty());
    }

    @Test
    public void initGaldeliaTracksInFullWithConsentAndPauseDisablesTracking() throws Exception {
        h.getInstance().initGaldelia();

        EventTracker tracker = EventTracker.getInstance(MJSDK.currentActivity, "");
        // disabledMode is private, so it is read by reflection: false after init means tracking is
        // on, and true after pauseTracking means it is off.
        Field disabled = EventTracker.class.getDeclaredField("disabledMode");
        disabled.setAccessible(true);
        assertFalse(disabled.getBoolean(tracker));
        tracker.pauseTracking();
        assertTrue(disabled.getBoolean(tracker));
    }

    @Test
    public void dlFiFSavesTheUrlToThePathAndClDlFiFAnswersHowItEnded() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/f", ex -> {
            // The declared length of 5 matches the five bytes of "hello" written next.
            ex.sendResponseHeaders(200, 5);
            ex.getResponseBody().write("hello".getBytes());
            ex.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        File file = new File(MJSDK.currentActivity.getFilesDir(), "fi.bin");
        try {
            MJSDK.dlFiF(base + "/f", file.getPath(), "1");
            // clDlFiF answers 1 once the first download has finished and the file holds the served
            // bytes.
            assertEquals(1, waitForDownload());
            assertEquals("hello", new String(Files.readAllBytes(file.toPath())));

            // No context matches /missing, so the server answers 404, and the download ends with
            // clDlFiF answering 0.
            MJSDK.dlFiF(base + "/missing", file.getPath() + "2", "2");
            assertEquals(0, waitForDownload());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, while clDlFiF answers -1, then returns
     * its last answer. A timeout therefore shows up as -1 in the caller's assertion.
     */
    private static int waitForDownload() throws InterruptedException {
        for (int i = 0; i < 500 && MJSDK.clDlFiF() == -1; i++) {
            Thread.sleep(10);
        }
        return MJSDK.clDlFiF();
    }
}
