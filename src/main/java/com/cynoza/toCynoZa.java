/*
 * Bridges native Android events into the Cocos2d-x JavaScript engine and offers static helpers the
 * game can call. init stores the running AppActivity in a shared static field that every other
 * method dereferences, so it must run first. initEventListiner then registers an MJSDK listener
 * whose forwarding callbacks hop to the GL thread with runOnGLThread and evaluate a JS call built
 * from the callback name. Key and anti-addiction events likewise call fixed console functions,
 * while version lookups, toasts and moving the task to the background act directly on the stored
 * activity.
 */
package com.cynoza;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.antiaddiction.AntiAddictionKitTool;
import com.calratec.sdk.base.CallBackInterfaceForJS;
import com.calratec.sdk.base.MJSDK;
import com.solbevio.onet.toutiao.AppActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class toCynoZa extends Activity {
    /**
     * Shared by every static method here; it stays null until init runs, and each later init call
     * overwrites it with the newest activity.
     */
    public static AppActivity playerActivty = null;


    /**
     * Called from AppActivity.onCreate for the task-root instance only, before initEventListiner
     * is called.
     */
    public static void init(AppActivity appActivity) {
        playerActivty = appActivity;

    }

    /**
     * Registers one anonymous CallBackInterfaceForJS with MJSDK. Forwarding callbacks capture
     * their arguments as final so the queued Runnable can read them later. evalString is only run
     * inside that Runnable, because the JS engine is driven from the GL thread.
     */
    public static void initEventListiner() {
        MJSDK.setJSListener(new CallBackInterfaceForJS() {
            @Override
            public void onFinishRewardVideo(final String callbackname, final String info) {
                Log.i("onFinishRewardVideo ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

                // Hop from whatever thread delivered the callback to the GL thread before touching
                // the JS bridge.
                playerActivty.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("onFinish cf ===  ", callbackname+"(" + info + ")");
                        // escape so the value stays inside the JS string literal
                        String mcb_data='"'+String.valueOf(info).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")+'"';
                        // Example: info say "hi" gives callbackname("say \"hi\""), and line breaks
                        // become \n and \r. A null info becomes the JS string "null", not JS null.
                        // callbackname is pasted in as raw JS, so it must resolve to a function.
                        Cocos2dxJavascriptJavaBridge.evalString(callbackname + "(" + mcb_data + ")");
                    }
                });
            }

            // Uses the same escaping and call shape as onFinishRewardVideo, so JS receives one
            // quoted string argument in both the finished and not-finished cases.
            @Override
            public void onNotFinishRewardVideo(final String callbackname, final String info) {
                Log.i("onNotFinishRewardVideo ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                playerActivty.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {

                        // escape so the value stays inside the JS string literal
                        String mcb_data='"'+String.valueOf(info).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")+'"';
                        Cocos2dxJavascriptJavaBridge.evalString(callbackname + "(" + mcb_data + ")");
                    }
                });
            }
            // Ad show, hide and click callbacks pass no data: the JS function named by
            // callbackname is invoked with no arguments, so a callbackname of cb produces cb().
            @Override
            public void onShowAd(final String callbackname) {
                Log.i("onShowAd onShowAd ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                playerActivty.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(callbackname + "()");
                    }
                });
            }
            @Override
            public void onHideAd(final String callbackname) {
                Log.i("onHideAd onHideAd ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                playerActivty.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(callbackname + "()");
                    }
                });
            }
            @Override
            public void onClickAd(final String callbackname) {
                Log.i("onClickAd onClickAd ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                playerActivty.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(callbackname + "()");
                    }
                });
            }
            @Override
            public void onClickBanner(final String callbackname) {
            }
            @Override
            public void onShowBanner(final String callbackname) {
                Log.i("onShowBanner ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                playerActivty.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(callbackname + "()");
                    }
                });
            }

            // Failure reaches JS through the same no-argument call shape as onShowBanner, with no
            // error detail passed along.
            @Override
            public void onFailedBanner(final String callbackname) {
               playerActivty.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(callbackname + "()");
                    }
                });
            }

            @Override
            public void checkIsNeedUpdate(String version,int need_update) {
            }
            @Override
            public void getUpdateInfoSuc(final String info, final String callback_name) {
            }

            @Override
            public void getUpdateInfoFail(String callback_name) {

            }
        });
    }
    /**
     * This and the following key and anti-addiction notifications each call a fixed function on
     * the JS console object with no arguments, so that function must be defined by the game script
     * before the event fires.
     */
    public static void onHomeKeyPause(){
        playerActivty.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("onHomeKeyPause", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
                Cocos2dxJavascriptJavaBridge.evalString("console.onHomeKeyPause()");
            }
        });

    }
    public static void onBackKey(){
        playerActivty.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("onBackKey", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
                Cocos2dxJavascriptJavaBridge.evalString("console.onBackKey()");
            }
        });
    }
    /**
     * Like the other onFCM methods, it only signals JS and keeps no state on the Java side.
     */
    public static void onFCMGust(){
        playerActivty.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("onFCMGust", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
                Cocos2dxJavascriptJavaBridge.evalString("console.onFCMGust()");
            }
        });

    }
    public static void onFCMRealName() {

        playerActivty.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("onFCMRealName", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
                Cocos2dxJavascriptJavaBridge.evalString("console.onFCMRealName()");
            }
        });
    }
    public static void onFCMSetUserAdult() {

        playerActivty.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("onFCMSetUserAdult", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
                Cocos2dxJavascriptJavaBridge.evalString("console.onFCMSetUserAdult()");
            }
        });
    }
    public static void onFCMSetUserChild(){
        playerActivty.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("onFCMSetUserChild", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
                Cocos2dxJavascriptJavaBridge.evalString("console.onFCMSetUserChild()");
            }
        });
    }
    public static void onFCMSetUserNone(){
        playerActivty.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("onFCMSetUserNone", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
                Cocos2dxJavascriptJavaBridge.evalString("console.onFCMSetUserNone()");
            }
        });
    }

        /**
         * Passing true moves the whole task back even when the stored activity is not the task
         * root; the call runs on the caller's thread.
         */
        public static void moveTaskToBack(){
        Log.i("moveTaskToBack", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
        playerActivty.moveTaskToBack(true);//退到后台，并不结束

    }
    /**
     * Reads versionName from this app's own package info, returning an empty string if the lookup
     * throws NameNotFoundException.
     */
    public static String GetVersionName() {
        String VersionName="";
        try {
            VersionName = playerActivty.getPackageManager().getPackageInfo(playerActivty.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return VersionName;
    }
    /**
     * Same lookup for versionCode, falling back to 0 on NameNotFoundException.
     */
    public static int GetVersionCode() {
        int VersionCode=0;
        try {
            VersionCode = playerActivty.getPackageManager().getPackageInfo(playerActivty.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return VersionCode;
    }
    /**
     * A Toast must be shown from the UI thread, so this posts to runOnUiThread rather than to the
     * GL thread used for JS; text is captured as final for the Runnable.
     */
    public static void ShowToast(final String text) {
        playerActivty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(playerActivty, text, Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Runs on the caller's thread and hands the stored activity to AntiAddictionKitTool;
     * AppActivity later forwards onResume and onStop to the same tool.
     */
    public static void initAntiAddictionKitTool(){
        Log.i("AntiAddictionKitTool", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
        AntiAddictionKitTool.init(playerActivty);
    }
    /**
     * Round-trip check between JS and Java: it logs on the calling thread, then on the GL thread
     * logs a message in JS and calls console.vibrate_cf with the literal string 'cb_data'.
     */
    public static void toJsCfTest(){
        Log.i("调用 JAVA 成功", "JAVAJAVAJAVAJAVAJAVAJAVAJAVAJAVA");

        playerActivty.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("onResume onResume 1", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
                Cocos2dxJavascriptJavaBridge.evalString("console.log('-------android--to--jscode-------')");
                Cocos2dxJavascriptJavaBridge.evalString("console.vibrate_cf('cb_data')");//回调  回调名 回调参数
            }
        });
    }
}
