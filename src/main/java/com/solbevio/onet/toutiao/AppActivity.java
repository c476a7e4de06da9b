/*
 * Hosts the Cocos2d-x game and fans Android lifecycle, result, permission and key events out to
 * SDKWrapper, MJSDK, MoPub and AntiAddictionKitTool. Setup in onCreate runs only for the task-root
 * instance, which hands itself to toCynoZa so JS callbacks and helpers have an activity to run on.
 * The back key is consumed here and turned into a console.onBackKey() call in JS on release,
 * leaving back-navigation decisions to the game script.
 */
package com.solbevio.onet.toutiao;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.antiaddiction.AntiAddictionKitTool;
import com.calratec.sdk.base.Config;
import com.calratec.sdk.base.MJSDK;
import com.cynoza.toCynoZa;
import com.mopub.common.MoPub;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // An instance launched on top of an existing task skips all setup. toCynoZa then keeps
        // pointing at the root activity, and the listener is registered only once.
        if(!isTaskRoot())                   //只有任务根activity做初始化
        {
            return;
        }

        SDKWrapper.getInstance().init(this);
        MJSDK.initSDKChina(AppActivity.this, Config.CALLTYPE_CALLBYJS, "00000000-0000-0000-0000-000000000000");
        // toCynoZa.init must come before initEventListiner, because the listener callbacks
        // dereference the stored activity.
        toCynoZa.init(this);
        toCynoZa.initEventListiner();

        // notifyAudio and notifyIcon are static MJSDK fields, set from this app's raw and drawable
        // resources after the SDK and listener are initialised.
        MJSDK.notifyAudio = R.raw.audio_victory;
        MJSDK.notifyIcon = R.drawable.ic_launcher;
        MJSDK.setSII(0L);

    }


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB565 with 16-bit depth and 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // SDKWrapper receives both the new view and this activity before the view is returned to
        // Cocos2dxActivity.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        MoPub.onResume(this);
        MJSDK.MJSDKOnResume();
        AntiAddictionKitTool.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        MoPub.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Mirrors onCreate: non-root instances never initialised the SDKs, so only the root tears
        // them down, while super.onDestroy runs first in every case.
        if(!isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().onDestroy();
        MoPub.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);

        // Each result is forwarded to both SDKWrapper and MJSDK.oMJAR, with no request code
        // filtered here.
        MJSDK.oMJAR(requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MJSDK.oMJRPR(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
        MoPub.onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
        // oGCSp here pairs with oGCSa in onStart.
        MJSDK.oGCSp();
        MoPub.onStop(this);
        AntiAddictionKitTool.onStop();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 按back键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (event.getAction() == KeyEvent.ACTION_UP) {//松开时才执行
                SDKWrapper.getInstance().onBackPressed();
                {
                    Log.i("onBackKey", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&Activity&&&&&&&&&&&&&&&&&&&&&&&&&");
                    toCynoZa.onBackKey();
                }
            }
            // Both the down and the up event of the back key return true, so
            // super.dispatchKeyEvent never sees them and onBackPressed is not reached this way;
            // the down event does nothing else.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    //返回键之后，原生部分不做操作
    @Override
    public void onBackPressed(){return;}


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SDKWrapper is notified before super in onConfigurationChanged, onRestoreInstanceState,
        // onSaveInstanceState and onStart, but after super in the other callbacks.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
        MJSDK.oGCSa();
        MoPub.onStart(this);

    }


}
