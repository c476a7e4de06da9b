// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mopub.network.ImpressionsEmitter;

/**
 * A banner. Loading fills it with a plain test ad, a solid light grey block, and tells the
 * listener on the main looper.
 */
public class MoPubView extends View {

    public interface BannerAdListener {

        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String adUnitId = null;
    private String keywords = null;
    private BannerAdListener listener = null;
    private boolean destroyed = false;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Posts the load to the main looper: the view shows the placeholder, an impression without
     * data is sent, then onBannerLoaded. Nothing happens once the view is destroyed.
     */
    public void loadAd() {
        if (destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                setBackgroundColor(Color.LTGRAY);
                ImpressionsEmitter.send(adUnitId, null);
                if (listener != null) {
                    listener.onBannerLoaded(MoPubView.this);
                }
            }
        });
    }

    /**
     * Width of the shown ad in pixels: the placeholder fills the view.
     */
    public int getAdWidth() {
        return getWidth();
    }

    /**
     * Height of the shown ad in pixels: the placeholder fills the view.
     */
    public int getAdHeight() {
        return getHeight();
    }

    /**
     * Clears the ad and drops the listener. Loads after this are ignored.
     */
    public void destroy() {
        destroyed = true;
        listener = null;
        setBackground(null);
    }
}
