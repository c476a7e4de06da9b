/*
 * Starts AppActivity before each test and checks what the start leaves in the MJSDK and toCynoZa
 * statics. It then sends a JS callback, a back key and a toast through them.
 * Cocos2dxJavascriptJavaBridge.evaluated records each script passed to the bridge, and work posted
 * to the main looper reaches the bridge only after idle(), so every check of evaluated follows an
 * idle().
 */
package com.solbevio.onet.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.base.WfApp;
import com.cynoza.toCynoZa;
import com.facebook.m.t.s.i;

import java.util.concurrent.locks.ReentrantLock;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start (WfApp, AppActivity, MJSDK and toCynoZa set up), the back key and the purchase gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppActivity activity;

    @Before
    public void start() {
        // The recorded list is static, so it is cleared first, making index 0 the first script of
        // the current test.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        // A new activity per test reruns the start, so the statics checked below point at this
        // test's activity.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void startSetsUpTheSdkForJsCallbacks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WfApp);
        assertSame(activity, MJSDK.currentActivity);
        assertSame(activity, toCynoZa.playerActivty);
        assertEquals(4, MJSDK.callType);
        assertNotNull(MJSDK.callbackJS);
        assertEquals(R.drawable.ic_launcher, MJSDK.notifyIcon);
        // The text holds quotes, a CR and an LF.
        MJSDK.callbackJS.onFinishRewardVideo("onReward", "{\n\"gold\":5\r\n}"); // line breaks stay inside the JS string
        shadowOf(Looper.getMainLooper()).idle();
        // The expected script wraps the text as one JS string literal: {LF"gold":5CR LF} becomes
        // onReward("{\n\"gold\":5\r\n}"), with the quotes escaped and the line breaks written as
        // \n and \r, so the call stays on one line.
        assertEquals("onReward(\"{\\n\\\"gold\\\":5\\r\\n}\")", Cocos2dxJavascriptJavaBridge.evaluated.get(0));
    }

    @Test
    public void backKeyReachesTheGameOnceOnRelease() {
        // The press and the release both report handled, yet only one script reaches the bridge,
        // so the press is taken without a call to the game.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Cocos2dxJavascriptJavaBridge.evaluated.size());
        assertEquals("console.onBackKey()", Cocos2dxJavascriptJavaBridge.evaluated.get(0));

        // The toast can be read only after the main looper is idled.
        toCynoZa.ShowToast("hi");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productsAreNotCachedWithoutBilling() {
        // The product list is one comma-separated string.
        MJSDK.dcNCPFJS("gems,coins");
        // "gems" was in the list just given, yet the check is expected to be false.
        assertFalse(i.ncmCPI("gems"));
        // commit() writes at once, so the next call reads the int just stored.
        activity.getSharedPreferences("bought", 0).edit().putInt("gems", 1).commit();
        // The int stored under "gems" makes this call throw ClassCastException.
        assertThrows(ClassCastException.class, () -> i.iDPAC("bought"));
        // The cast to ReentrantLock exposes isLocked(), which shows the lock was released on the
        // throwing path too.
        assertFalse(((ReentrantLock) i.getInstance().prefsLock).isLocked()); // released all the same
    }
}
