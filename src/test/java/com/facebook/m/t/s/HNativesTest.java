/*
 * Drives three natively backed entry points under Robolectric. The first starts AppActivity with a
 * launch bundle and waits for the SDK-init log line and the ready flag. The second parses a
 * country code from a local HTTP server's JSON reply and refuses an HTML reply. The third reads
 * back a value set through MJSDK.coCPL. The tests touch static state that outlives a single test,
 * so each test resets what it checks before it acts.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.calratec.sdk.base.MJSDK;
import com.facebook.analytics.stats.EventReporter;
import com.solbevio.onet.toutiao.AppActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** h's natives in helloWd: the init starters, the country parser and the CPL value. */
@RunWith(RobolectricTestRunner.class)
public class HNativesTest {

    /**
     * Scans every line ShadowLog has captured so far and matches the message text exactly,
     * whatever the tag or level; a substring does not match.
     */
    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(l -> msg.equals(l.msg));
    }

    @Test
    public void initStartsLaunchParamsAndTheSdkInitWatcher() throws Exception {
        // Static fields survive between tests in one run, so the reporter instance is cleared
        // before the start.
        EventReporter.instance = null;
        MJSDK.setIsUseT(true);
        Bundle launch = new Bundle();
        // The launching package sits in a nested Bundle under "params_l" with the key "pg_n". The
        // first assertion expects that name in the log.
        launch.putString("pg_n", "com.other.app");
        Intent intent = new Intent().putExtra("params_l", launch);
        // setup() runs create, start, resume and visible in order, so the whole start path has run
        // before any check.
        Robolectric.buildActivity(AppActivity.class, intent).setup();
        // h.a -> chSLE -> nSLE
        assertTrue(logged("helloWd launched from: com.other.app"));
        // h.a -> thISDK(0): the watcher's first 5 s poll runs initSdk, whose UI part starts
        // Galdelia 5 s later (h -> EventTracker join), which marks it ready.
        for (int k = 0; k < 100 && !logged("helloWd sdk init event"); k++) {
            // Waits on the real clock in 100 ms steps, at most 100 times (about 10 s), because the
            // watcher's first poll comes only after 5 s.
            Thread.sleep(100);
        }
        assertTrue(logged("helloWd sdk init event"));
        // The UI part of init is posted 5 s later on the main looper. idleFor moves the paused
        // looper clock ahead by 5 s so it runs without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(EventReporter.getIsTjIS());
    }

    @Test
    public void countryParserAcceptsACodeAndRejectsOtherText() throws Exception {
        // Port 0 lets the system choose a free port, read back below, and a backlog of 0 takes the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The path "/ok" gets JSON with a lowercase "de"; every other path gets an HTML page,
            // still with status 200.
            byte[] body = (exchange.getRequestURI().getPath().equals("/ok")
                    ? "{\"ip\":\"x\",\"countryCode\":\"de\"}" : "<html>busy</html>").getBytes(StandardCharsets.UTF_8);
            // A positive length fixes the body size, so it must equal the bytes written next.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        try {
            // The flag is set to -1 before each call, so the assertion shows what that call alone
            // changed.
            h.setFhC(-1L);
            h.fetchCountryByIp(new String[] {base + "/ok"}, 0);
            // The lowercase "de" is expected back as "DE", with the flag at 1.
            assertEquals(1L, h.getFhC());
            assertEquals("DE", h.getNC());

            h.setFhC(-1L);
            h.fetchCountryByIp(new String[] {base + "/busy"}, 0);
            // The HTML reply leaves the flag at -1 and keeps "DE" from the first call in place.
            assertEquals(-1L, h.getFhC());
            assertEquals("DE", h.getNC());
        } finally {
            // Stopping in finally frees the port even when an assertion fails; 0 means no wait for
            // open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void sdSCPLAnswersTheValueGivenToCoCPL() {
        // The int 42 goes in and the string "42" comes back.
        MJSDK.coCPL(42);
        assertEquals("42", MJSDK.sdSCPL());
    }
}
