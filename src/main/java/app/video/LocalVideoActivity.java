/*
 * Shows a video in its own activity, fitted to 90% of the screen, with a close button pinned to
 * the video's top-right corner. onCreate reads the mode and video size from the intent, and
 * onResume rebuilds the whole layout each time. Playback starts once the surface exists, and
 * onPause pauses it. The player is reached through h.getInstance().gPr(). Closing it stops and
 * releases it in non-local mode, or pauses and rewinds it in local mode. Local mode then notifies
 * the Cocos2d-x or Unity side.
 */
package app.video;

import app.util.ResourceUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.Config;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.c;
import com.facebook.m.t.s.h;

public class LocalVideoActivity extends Activity {
    /**
     * Video size in pixels from the intent, 0 when the extra is missing; layoutVideo divides by
     * both in float arithmetic to keep the aspect ratio.
     */
    public int videoWidth;
    public int videoHeight;
    public View closeButton;
    public String appName = "";
    /**
     * Chooses the close path: true pauses and rewinds the player and sends the close callback,
     * false releases the player and lets a tap on the video call closeAndReport.
     */
    public boolean localVideo = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localVideo = this.getIntent().getBooleanExtra("LocalVideo", false);
        if (!localVideo) {
            // Read only in non-local mode, where closeAndReport passes it to c.MJOpSo; in local
            // mode it stays empty.
            appName = this.getIntent().getStringExtra("appname");
        }
        videoWidth = this.getIntent().getIntExtra("videowidth", 0);
        videoHeight = this.getIntent().getIntExtra("videoheight", 0);
    }

    @Override
    public void onBackPressed() {
        // Mirrors exitVideo. super.onBackPressed is never called, so this finish is the only close
        // step.
        finish();
        if (!localVideo) {
            h.getInstance().gPr().stop();
            h.getInstance().gPr().release();
            h.getInstance().sPrN();
        } else {
            h.getInstance().gPr().pause();
            h.getInstance().gPr().seekTo(0);
        }
        // Replaces the exit animation with the fade_out resource, looked up by name at runtime.
        this.overridePendingTransition(0, ResourceUtil.getResId(this.getApplicationContext().getPackageName(), "anim", "fade_out"));
        if (localVideo) {
            LocalVideoActivity.notifyVideoClosed();
        }
    }

    /**
     * Dispatches on MJSDK.callType: Cocos2d-x gets a native call, and Unity goes through the
     * registered callback, which is only logged when null.
     */
    public static void notifyVideoClosed() {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeLocalVideoClose();
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onLocalVideoCloseListener();
            } else {
                LogUtil.logError("AdPlugIn.callbackinterfaceforunity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // gPr() is checked for null before pausing; onResume does not call start itself, and
        // playback restarts when the rebuilt surface is created.
        if (h.getInstance().gPr() != null && h.getInstance().gPr().isPlaying()) {
            h.getInstance().gPr().pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // setContentView inside layoutVideo makes a fresh SurfaceView on every resume, so
        // surfaceCreated fires again and restarts playback.
        layoutVideo();
    }

    public final void layoutVideo() {
        try {
            this.setContentView(ResourceUtil.getResId(this.getApplicationContext().getPackageName(), "layout", "video"));
            SurfaceView surface = (SurfaceView) findViewById(ResourceUtil.getResId(this.getApplicationContext().getPackageName(), "id", "videosurface"));
            SurfaceHolder holder = surface.getHolder();
            holder.addCallback(new SurfaceHolder.Callback() {

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    //do nothing
                }

                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // The player gets its display only here, once the surface exists, and only
                    // then is it started.
                    h.getInstance().gPr().setDisplay(holder);
                    h.getInstance().gPr().start();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // do nothing
                }
            });
            // Deprecated on newer Android versions, where the surface type is set automatically.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            // fit the video into 90% of the screen, keeping its aspect ratio
            int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
            int fitWidth = (int) ((double) screenWidth * 0.9);
            int fitHeight = (int) ((double) screenHeight * 0.9);
            // Picks the limiting side. For example, a 1920x1080 screen gives 1728x972, and a
            // 640x480 video would need height 480*1728/640 = 1296 ≥ 972, so the width shrinks to
            // 640*972/480 = 1296.
            if ((float) videoHeight * (float) fitWidth / (float) videoWidth < (float) fitHeight)
                fitHeight = (int) ((float) videoHeight * (float) fitWidth / (float) videoWidth);
            else
                fitWidth = (int) ((float) videoWidth * (float) fitHeight / (float) videoHeight);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(fitWidth, fitHeight);
            lp.gravity = Gravity.TOP;
            // Gravity is TOP, so these margins alone centre the fitted video on both axes.
            lp.leftMargin = (screenWidth - fitWidth) / 2;
            lp.topMargin = (screenHeight - fitHeight) / 2;
            surface.setLayoutParams(lp);

            // Only non-local videos react to a tap anywhere on the video.
            if (!localVideo) {
                surface.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalVideoActivity.this.closeAndReport();
                    }
                });
            }
            this.closeButton = findViewById(ResourceUtil.getResId(this.getApplicationContext().getPackageName(), "id", "closeBtn"));
            // The initial square side is one eighth of the 90% width before the aspect fit; the
            // pre-draw listener below keeps this size and only moves the button.
            LayoutParams lpx = new LayoutParams(fitWidth / 8, fitWidth / 8);
            // once its width is known, put the close button at the top right corner of the video
            closeButton.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the repositioning runs once, on the first draw after
                    // layout, when getWidth is already measured.
                    closeButton.getViewTreeObserver().removeOnPreDrawListener(this);
                    int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                    int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

                    int fitWidth = (int) ((double) screenWidth * 0.9);
                    int fitHeight = (int) ((double) screenHeight * 0.9);
                    LayoutParams lpx = new LayoutParams(fitWidth / 8, fitWidth / 8);

                    if ((float) videoHeight * (float) fitWidth / (float) videoWidth < (float) fitHeight)
                        fitHeight = (int) ((float) videoHeight * (float) fitWidth / (float) videoWidth);
                    else
                        fitWidth = (int) ((float) videoWidth * (float) fitHeight / (float) videoHeight);

                    lpx.gravity = Gravity.TOP;
                    // Right edge of the fitted video minus the button's measured width, so the
                    // button sits inside the video's top-right corner.
                    lpx.leftMargin = (screenWidth - fitWidth) / 2 + fitWidth - closeButton.getWidth();
                    lpx.topMargin = (screenHeight - fitHeight) / 2;
                    closeButton.setLayoutParams(lpx);

                    // Returning true lets this frame draw; the new params take effect on the next
                    // layout pass.
                    return true;
                }
            });


            closeButton.setLayoutParams(lpx);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitVideo();
                }
            });
            View validateBtn = findViewById(ResourceUtil.getResId(this.getApplicationContext().getPackageName(), "id", "validateBtn"));
            // Hidden in both modes.
            validateBtn.setVisibility(View.GONE);

            View videoFrame = findViewById(ResourceUtil.getResId(this.getApplicationContext().getPackageName(), "id", "videoFrame"));
            if (videoFrame != null) {
                final int animationId = ResourceUtil.getResId(this.getApplicationContext().getPackageName(), "anim", "popup");
                // A 0 id is treated as no animation and skipped.
                if (animationId != 0) {
                    final Animation animation = AnimationUtils.loadAnimation(this, animationId);
                    videoFrame.setAnimation(animation);
                }
            }
        } catch (Exception ex) {
            // Any failure while building the layout is only printed, and the activity stays open.
            ex.printStackTrace();
        }

    }

    /**
     * Tap handler for non-local videos: it passes appName to c.MJOpSo, then stops and releases the
     * player and calls sPrN(). No close callback is sent.
     */
    public final void closeAndReport() {

        c.MJOpSo(appName);
        finish();
        h.getInstance().gPr().stop();
        h.getInstance().gPr().release();
        h.getInstance().sPrN();
    }

    /**
     * Close-button handler with the same steps as onBackPressed, so a change to one belongs in
     * both.
     */
    public final void exitVideo() {
        finish();
        if (!localVideo) {
            h.getInstance().gPr().stop();
            h.getInstance().gPr().release();
            h.getInstance().sPrN();
        } else {
            h.getInstance().gPr().pause();
            h.getInstance().gPr().seekTo(0);
        }
        this.overridePendingTransition(0, ResourceUtil.getResId(this.getApplicationContext().getPackageName(), "anim", "fade_out"));
        if (localVideo) {
            notifyVideoClosed();
        }
    }
}
