package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calratec.sdk.R;
import com.calratec.sdk.base.MJSDK;
import com.solbevio.onet.toutiao.AppActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads from the game's MJSDK calls through a_2, the MoPub stand-in and the helloWd gates to the
 * JS that reaches the game through toCynoZa's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private AppActivity activity;
    private final List<String> js = Cocos2dxJavascriptJavaBridge.evaluated;

    @Before
    public void setUp() {
        a_2.sharedInstance = null;
        // Tracking is another job: EventTracker's install answer reads its flag under the same hidden
        // key its device id is kept under, and throws on the main looper that these tests run.
        MJSDK.setIsUseT(false);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        js.clear();
        // MJSDK's setters store the names under hidden keys; register them under the keys a_2 reads.
        for (String key : new String[] {"onShowBanner", "onShowAd", "onHideAd", "onFinishRewardVideo"}) {
            MJSDK.mapCallbackJS.put(key, key + "Js");
        }
    }

    /** Lets both clocks run (the looper's for posted work, the real one for the polling threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void bannerLoadsAndTellsTheGame() throws Exception {
        MJSDK.iBJS("unitB", 1, 1);
        waitFor(() -> js.contains("onShowBannerJs()"));
        assertEquals(1, MJSDK.iSFB());
        View first = a_2.getInstance().bannerViews.get(0);
        assertEquals(View.VISIBLE, first.getVisibility());
        MJSDK.iBJS("unitB2", 1, 1); // a second init replaces the first banner on the screen
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(first.getParent());
    }

    @Test
    public void removedBannersAreNoLongerReportedAndOneAdUnitCountsOnce() throws Exception {
        MJSDK.iBJS("unitC,unitC", 0, 0);
        waitFor(() -> js.size() == 2);
        assertEquals(1, a_2.getInstance().loadedBanners.size());
        MJSDK.rvB();
        assertEquals(0, MJSDK.iSFB());
    }

    @Test
    public void interstitialShowsWithOverlayAndItsShownAndDismissedReachTheGame() throws Exception {
        MJSDK.setIsUseLV(true);
        MJSDK.sLdVT("Wait");
        MJSDK.iIWPFJS("win,lose", "unitX,unitY");
        waitFor(() -> a_2.rICSIWPI("win", 0) && a_2.rICSIWPI("lose", 0));
        assertEquals("win", MJSDK.shIWA()); // placements keep the game's order
        View overlay = a_2.getInstance().loadingLayout;
        assertSame(overlay, activity.findViewById(R.id.loadingid).getParent());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("Wait", a_2.getInstance().loadingTextView.getText().toString());
        View spinner = ((ViewGroup) overlay).getChildAt(0);
        spinner.measure(0, 0);
        int spinning = AnimationHandler.getAnimationCount();
        spinner.measure(0, 0); // each layout pass measures it again
        assertEquals(spinning, AnimationHandler.getAnimationCount());
        waitFor(() -> overlay.getVisibility() == View.GONE);
        MJSDK.setIsUseLV(false);
        assertEquals(List.of("onShowAdJs()", "onHideAdJs()"), js);
        assertEquals(0, MJSDK.gIIx());
        assertEquals("lose", MJSDK.shIWAI(0));
        assertEquals(1, MJSDK.gIIx());
        MJSDK.iIWA(new String[] {"unitW1", "unitW2"});
        waitFor(() -> a_2.getInstance().interstitialByPlacement.containsKey("unitW1"));
        MJSDK.iIWAFJS("unitW3"); // a second init takes its own ids
        waitFor(() -> a_2.getInstance().interstitialByPlacement.keySet().equals(Set.of("unitW3")));
    }

    @Test
    public void rewardFinishedReachesTheGameWithThePlacementItNamed() throws Exception {
        MJSDK.iRVWPFJS("levelEnd,shop", "unitR1,unitR2");
        waitFor(() -> a_2.rICSRVWP("levelEnd") && a_2.rICSRVWP("shop"));
        MJSDK.shRVWA(); // the first placement the game gave
        waitFor(() -> js.contains("onFinishRewardVideoJs(\"levelEnd\")"));
        MJSDK.iRVWA(new String[] {"unitV1"});
        waitFor(() -> a_2.getInstance().rewardPlacements.containsKey("unitV1"));
        MJSDK.iRVWAFJS("unitV2");
        waitFor(() -> a_2.getInstance().rewardPlacements.keySet().equals(Set.of("unitV2")));
    }

    @Test
    public void impressionUrlIsRequested() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        List<String> asked = new CopyOnWriteArrayList<>();
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            MJSDK.rqImU("http://localhost:" + server.getAddress().getPort() + "/imp?id=1");
            waitFor(() -> asked.size() == 1);
            assertEquals("/imp?id=1", asked.get(0));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void nativeAdIsPlacedShownAndReleased() throws Exception {
        MJSDK.iNA("unitN", 300, 250, 1.0f);
        waitFor(() -> MJSDK.iNACS() == 1);
        MJSDK.sNA();
        shadowOf(Looper.getMainLooper()).idle();
        a_2 ads = a_2.getInstance();
        assertEquals(View.VISIBLE, ads.nativeWrapper.getVisibility());
        assertEquals(1, ads.nativeContainer.getChildCount());
        MJSDK.hARNAI(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ads.nativeWrapper.getVisibility());
        assertEquals(0, MJSDK.iNACS());
    }
}
