/*
 * Drives MoPub banner, interstitial, rewarded-video and native ads from one shared instance and
 * reports each ad event back to the host through the callback set chosen by MJSDK.callType. The
 * short-named entry points hop to the UI thread and call the init methods, which create the MoPub
 * objects, start the SDK once through initMoPubSdk and launch background threads that load ads
 * with per-ad backoff. Readiness is cached in state maps that listeners and refresh methods
 * rewrite on the UI thread, while the polling threads read the same fields, so the fields are
 * shared across threads. Show methods check the interval and the cached readiness before showing
 * and putting up a loading overlay. Ads load only after an init call has started the SDK and
 * initDelayPassed has turned true.
 */
package com.facebook.m.t.s;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import base.app.common.util.StringUtil;

import com.calratec.sdk.R;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.Config;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.ConsentData;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.mopub.network.AdLoader;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;
import com.mopub.network.ImpressionsEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {

    /**
     * Created lazily by getInstance on first use; every static bridge and callback in this class
     * reaches state through this one object.
     */
    public static a_2 sharedInstance = null;
    /**
     * Assigned in initMoPubSdk right after MoPub.initializeSdk is called, and read by the
     * init-finished and consent-change callbacks.
     */
    public PersonalInfoManager personalInfoManager = null;
    /**
     * Every banner made by the latest initBannerViews call, in id order; replaced by a new list on
     * each re-init and emptied by destroyBannerViews.
     */
    public ArrayList<MoPubView> bannerViews = null;
    /**
     * Banners that have reported onBannerLoaded, at most one per ad unit id because onBannerLoaded
     * skips a view whose unit id is already recorded; a non-empty list stops loadBannerAds.
     */
    public ArrayList<MoPubView> loadedBanners = null;
    /**
     * Placement name to its interstitial; a LinkedHashMap, so the polling thread tries placements
     * in the order they were passed to initInterstitials.
     */
    public Map<String, MoPubInterstitial> interstitialByPlacement = null;
    /**
     * Placement to 1 when its interstitial last reported isReady and 0 otherwise; a cache
     * rewritten on the UI thread and read by isInterstitialReadyFor from any thread.
     */
    public Map<String, Integer> interstitialStates = null;
    /**
     * Keyed by the interstitial object, not the placement: when its last load was started, in
     * epoch milliseconds, 0 until the first poll loads it.
     */
    public Map<MoPubInterstitial, Long> interstitialLoadTimes = null;
    /**
     * Consecutive load failures per interstitial, reset to 0 on load; used as the index into
     * interstitialBackoffSteps.
     */
    public Map<MoPubInterstitial, Integer> interstitialFailCounts = null;
    public long lastAdTime = 0;
    /**
     * When non-zero, the next banner load or failure clears the banner keywords, calls
     * resetBannerRetryNoOp and sets this back to 0.
     */
    public int bannerRetryPending = 0;
    /**
     * Placement name to reward ad unit id, in init order; isRewardReadyFor and showRewardVideo
     * translate a placement through this map.
     */
    public Map<String, String> rewardPlacements = null;
    /**
     * Keyed by placement, unlike the two maps below: 1 when MoPubRewardedVideos.hasRewardedVideo
     * last held for its unit id, else 0.
     */
    public Map<String, Integer> rewardStates = null;
    /**
     * Keyed by reward ad unit id, matching what onRewardedVideoLoadFailure receives and what the
     * polling thread passes to isRewardRetryDue.
     */
    public Map<String, Long> rewardLoadTimes = null;
    /**
     * Consecutive load failures per reward ad unit id, indexing rewardBackoffSteps; reset to 0 on
     * each load success.
     */
    public Map<String, Integer> rewardFailCounts = null;
    /**
     * Full-screen overlay built once by showLoadingView and then only shown or hidden.
     */
    public RelativeLayout loadingLayout = null;
    public TextView loadingTextView = null;
    /**
     * Set at the end of the first initMoPubSdk call; later calls return at once, so the SDK is
     * always set up with the first ad unit id any init method passes.
     */
    public boolean sdkInitialized = false;
    /**
     * Turns true 2000 ms after MoPub reports init finished; every loading thread waits for it, so
     * no ad is requested before then.
     */
    public boolean initDelayPassed = false;

    /**
     * Comma-separated banner ids; when non-empty it replaces the ids given to the banner init
     * entry points, so it has to be set before those run.
     */
    public String bannerIds = "";
    /**
     * Comma-separated interstitial ids that, when non-empty, override the ids given to iIWA and
     * iIWAFJS.
     */
    public String interstitialIds = "";
    /**
     * Comma-separated reward ids that, when non-empty, override the ids given to iRVWA and
     * iRVWAFJS.
     */
    public String rewardIds = "";

    /**
     * Epoch milliseconds of the last banner load request; 0 lets loadBannerAds run at once, and
     * failures and teardown reset it to 0.
     */
    public long lastBannerLoadTime = 0;
    /**
     * Copied from initBannerViews' heightMode: 0 from iB, 1 from iBNav; getBannerSafeHeight adds
     * the extra height only when this and bannerPosition are both positive.
     */
    public int bannerSafeFlag = 1;
    /**
     * Copied from initBannerViews' position, where 0 places banners at the top and any other value
     * at the bottom.
     */
    public int bannerPosition = 1;

    /**
     * Wait in milliseconds before reloading an interstitial, indexed by its failure count and
     * clamped to the last entry: 0 failures loads at once, 1 waits 5 s, 4 or more wait 60 s.
     */
    public final ArrayList<Integer> interstitialBackoffSteps = new ArrayList<Integer>() {
        {
            add(0);
            add(5000);
            add(15000);
            add(30000);
            add(60000);
        }
    };

    /**
     * Same schedule for reward ad units, indexed by rewardFailCounts; a unit that failed twice
     * waits 15000 ms after its last load start.
     */
    public final ArrayList<Integer> rewardBackoffSteps = new ArrayList<Integer>() {
        {
            add(0);
            add(5000);
            add(15000);
            add(30000);
            add(60000);
        }
    };

    /**
     * Text for the overlay label; read only when the overlay is first built, with "loading" used
     * when this is null or empty, while setLoadingText also updates an existing label.
     */
    public String loadingText = null;
    /**
     * Set true by showRewardVideo and false by showInterstitial and the close and dismiss
     * callbacks; onInterstitialDismissed reports a finished reward only while it is true.
     */
    public boolean interstitialShowing = false;
    /**
     * Start of the minimum gap between interstitials: stamped at init, on each show request and on
     * each dismissal; 0 disables the gap check.
     */
    public long lastInterstitialShowTime = 0;
    /**
     * Default gap for the interval-based checks, converted to seconds there: 60000 gives 60.
     */
    public long loadIntervalMs = 60000;
    /**
     * Set true only by onRewardedVideoCompleted; onRewardedVideoClosed uses it to choose the
     * finished or the not-finished notification, then clears it.
     */
    public boolean rewardShowing = false;
    /**
     * True from showRewardVideo until the video starts, completes, closes or errors; if it stays
     * true 10 s while fetching is blocked, isRewardRetryDue resets MoPub's play status.
     */
    public boolean rewardPlaying = false;
    /**
     * Each flag lets its init method start its polling threads only once, however many times the
     * method is called.
     */
    public boolean rewardPollStarted = false;
    public boolean interstitialPollStarted = false;
    /**
     * Placement of the last reward shown; passed to the finished and not-finished notifications.
     */
    public String shownRewardPlacement = "";
    public long lastRewardPlayTime = 0;
    /**
     * How long a loaded native ad is kept before hideNativeAfterDelay lets it be replaced;
     * setFhNAIn sets it from seconds.
     */
    public long nativeDisplayMs = 60000;

    /**
     * True from onNativeLoad until onNativeFail or hideNativeAfterSeconds discards a shown ad.
     */
    public Boolean nativeLoaded = false;
    /**
     * False while a native request is in flight or an ad is held; the polling thread requests only
     * while it is true.
     */
    public Boolean nativeRequestAllowed = true;
    public long lastNativeRequestTime = 0;
    /**
     * Consecutive native failures, indexing nativeBackoffSteps; reset to 0 on load.
     */
    public int nativeRetryIndex = 0;
    public long lastNativeLoadTime = 0;
    /**
     * Set by showNativeAd; hideNativeAfterSeconds frees the held ad for replacement only once it
     * has been shown.
     */
    public Boolean nativeShown = false;
    /**
     * Native retry waits in milliseconds, measured from the last request rather than the last
     * load.
     */
    public final ArrayList<Integer> nativeBackoffSteps = new ArrayList<Integer>() {{
        add(0);
        add(5000);
        add(15000);
        add(30000);
        add(60000);
    }};

    /**
     * Loads scheduled in the current polling pass; each polling thread zeroes its counter every
     * pass.
     */
    public int interstitialLoadCount = 0;
    public int rewardLoadCount = 0;

    /**
     * How long the overlay may stay up: 3000 ms when shown, raised to 30000 once an ad starts,
     * after which a polling thread hides it.
     */
    public long loadingTimeoutMs = 3000;
    /**
     * Set on interstitial dismissal; the watcher thread hides the overlay 500 ms later and resets
     * this to 0.
     */
    public long lastInterstitialDismissTime = 0;
    /**
     * When the overlay was last shown; 0 once hidden, so the polling threads stop timing it.
     */
    public long loadingStartTime = 0;
    /**
     * The interstitial most recently passed to show; onRewardedVideoClosed resets its play status
     * when interstitialShowing is false.
     */
    public MoPubInterstitial shownInterstitial = null;
    /**
     * An interstitial between show and its shown or dismissed callback; with
     * pendingInterstitialStartTime it lets isInterstitialRetryDue reset one stuck for 10 s.
     */
    public MoPubInterstitial pendingInterstitial = null;
    public long pendingInterstitialStartTime = 0;

    /**
     * Request built once in initNativeAds asking for title, text, icon, main image and
     * call-to-action assets.
     */
    public RequestParameters nativeRequestParams = null;
    public MoPubNative nativeAd = null;
    public MoPubStaticNativeAdRenderer staticRenderer = null;
    public MoPubVideoNativeAdRenderer videoRenderer = null;
    /**
     * Inner box that holds the rendered native view, sized to the design size and scaled;
     * nativeWrapper is its full-screen parent that show and hide toggle.
     */
    public RelativeLayout nativeContainer = null;
    public View nativeWrapper = null;

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static a_2 getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new a_2();
        }
        return sharedInstance;
    }

    /**
     * The static bridges below forward their arguments unchanged to the shared instance, so a
     * caller can use them without holding a reference.
     */
    public static String gMpMAP() {
        // JSON of impression data keyed as in AdLoader.getMapAdPrice, built by buildAdPriceJson.
        return getInstance().buildAdPriceJson();
    }

    public static boolean rICSIWPI(String placement, int minIntervalSec) {
        // True only if the gap since the last interstitial is at least minIntervalSec and the
        // cached state for the placement is 1.
        return getInstance().isInterstitialReadyFor(placement, minIntervalSec);
    }

    public static boolean rICSRVWP(String placement) {
        return getInstance().isRewardReadyFor(placement);
    }

    public static void rSRVWP(String placement) {
        getInstance().showRewardVideo(placement);
    }

    public static void rShIWPI(String placement, int minIntervalSec) {
        getInstance().showInterstitial(placement, minIntervalSec);
    }

    /**
     * The three setters store override id lists that the banner, interstitial and reward entry
     * points read when they next run on the UI thread.
     */
    public static void sFiMpICDB(String ids) {
        getInstance().bannerIds = ids;
    }

    public static void sFiMpICDI(String ids) {
        getInstance().interstitialIds = ids;
    }

    public static void sFiMpICDR(String ids) {
        getInstance().rewardIds = ids;
    }

	//banner
	public int gBHPx()
	{
		// Banner height in pixels: 50 dp plus whatever getBannerSafeHeight adds.
		return getBannerHeight();
	}

	public int gBHPxHP()
	{
		return getBannerHeightPadAware();
	}
	
	public void hARNA()
	{
		// Posted to the UI thread because it changes view visibility; exceptions inside are
		// printed and not passed to the caller.
		MJSDK.currentActivity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                try {
                	hideNativeAfterDelay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
	}

	/**
	 * Like hARNA but with the hold time given directly in seconds instead of taken from
	 * nativeDisplayMs.
	 */
	public void hARNAI(final int seconds)
	{
		MJSDK.currentActivity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                try {
                	hideNativeAfterSeconds(seconds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
	}

	public void hNA()
	{
		// Hides the native container without touching the loaded-ad flags, so a later sNA can show
		// the same ad again.
		MJSDK.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                	hideNativeLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
	}
	
	public void hdB()
	{
		// Runs on the calling thread; hideBannerViews posts its own UI-thread work.
		hideBannerViews();
	}

    public void iAzn(String first, String second) {
        handleAdConfigNoOp(first, second, Boolean.FALSE);
    }

    public void iAznTM(String first, String second) {
        handleAdConfigNoOp(first, second, Boolean.TRUE);
    }

	//banner
	//	o 	ids, position (0 top, 1 bottom), visible
	public void iB(final String[] ids,final int position,final int visibility)
    {
    	// The outer catch only sees failures while posting, such as a null MJSDK.currentActivity;
    	// failures inside the runnable are printed there.
    	try
		{
			MJSDK.currentActivity.runOnUiThread(new Runnable() {            
	            @Override
	            public void run() {
	                try {
	                	// The bannerIds check runs on the UI thread, so a value set before the
	                	// runnable executes still takes effect; heightMode 0 keeps
	                	// getBannerSafeHeight at 0.
	                	if(bannerIds.isEmpty())
	                	{
	                		initBannerViews(ids, position, visibility, 0);
	                	}
	                	else
                		{
                			initBannerViews(bannerIds.split(","), position, visibility, 0);
                		}
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	        });
		} 
    	catch (Exception e) 
    	{
			LogUtil.logError("" + e.getMessage());
		}
    }

	//js brige
	public void iBJS(String ids,int position,int visibility)
    {
    	// Splits on commas: "a,b" becomes two banners, and an empty string yields one empty id, so
    	// one banner is still built.
    	if(bannerIds.isEmpty())
    	{
    		iB(ids.split(","), position, visibility);
    	}
    	else
		{
			iB(bannerIds.split(","), position, visibility);
		}
    }

	// NavBar
	//	o 	ids, position (0 top, 1 bottom), visible
	public void iBNav(final String[] ids,final int position,final int visibility)
    {
    	// Same as iB except heightMode 1, which makes getBannerSafeHeight add getSafeAreaHeight
    	// when position is bottom.
    	try
		{
			MJSDK.currentActivity.runOnUiThread(new Runnable() {            
	            @Override
	            public void run() {
	                try {
	                	if(bannerIds.isEmpty())
	                	{
	                		initBannerViews(ids, position, visibility, 1);
	                	}
	                	else
                		{
                			initBannerViews(bannerIds.split(","), position, visibility, 1);
                		}
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	        });
		} 
    	catch (Exception e) 
    	{
			LogUtil.logError("" + e.getMessage());
		}
    }

	//js brige
	public void iBNavJS(String ids,int position,int visibility)
    {
    	if(bannerIds.isEmpty())
    	{
    		iBNav(ids.split(","), position, visibility);
    	}
    	else
		{
			iBNav(bannerIds.split(","), position, visibility);
		}
    }

	//interstitial
	public boolean iCSIG()
	{
		// Uses loadIntervalMs as the gap, passed in whole seconds to the native check.
		return canShowInterstitialByInterval();
	}

	public boolean iCSIGI(int minIntervalSec)
	{
		return isInterstitialShowableWithin(minIntervalSec);
	}

	public boolean iCSIWA()
	{
		return canShowInterstitialWrapByInterval();
	}

	public boolean iCSIWAI(int minIntervalSec)
	{
		return isInterstitialWrapShowableWithin(minIntervalSec);
	}

	//Reward video
	public boolean iCSRVG()
	{
		// Answer comes from the native nICSRVG, not from rewardStates.
		return isRewardVideoReady();
	}

	public boolean iCSRVWA()
	{
		return isRewardWrapReady();
	}

	// Init Interstitial
	//o 	ids ,splite with '#'
	public void iIG(final String[] ids)
    {
    	// The ids are joined with "#" into one string for the native niIG, and the same joined
    	// text is logged.
    	LogUtil.logDebug("init inter " + StringUtil.join(ids, "#"));
		MJSDK.currentActivity.runOnUiThread(new Runnable() {            
	        @Override
	        public void run() {
	            try 
	            {
	            	// Inside the UI-thread runnable, so the native call runs on the main thread.
	            	niIG(StringUtil.join(ids, "#"));
	            } 
	            catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    });
    }

	//js brige
	public void iIGFJS(final String ids)
    {
    	LogUtil.logDebug("init inter " + ids);
    	MJSDK.currentActivity.runOnUiThread(new Runnable() {            
            @Override
            public void run() {
                try {
                	niIG(ids);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }			
	
	// Auto Init Interstitial
	//o ids
	public void iIWA(final String[] ids)
    {
    	MJSDK.currentActivity.runOnUiThread(new Runnable() {            
            @Override
            public void run() {
                try {
                	// With an override set, the stored ids are sent with a comma appended instead
                	// of the given ids.
                	if(interstitialIds.isEmpty())
                	{
                		niIWA(StringUtil.join(ids, ","));	
                	}
                	else
                	{
                		niIWA(StringUtil.concat(new String[]{interstitialIds , ","}));	
                	}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

	//js brige
	public void iIWAFJS(final String ids)
    {
    	MJSDK.currentActivity.runOnUiThread(new Runnable() {            
            @Override
            public void run() {
                try {
                	if(interstitialIds.isEmpty())
                	{
                		niIWA(ids);	
                	}
                	else
                	{
                		// Unlike iIWA, the override is passed as stored, with no comma appended.
                		niIWA(interstitialIds);	
                	}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

	//interstitial
	//	o 	placements, ad unit ids, count
    public void iIWP(final String[] placements, final String[] adUnitIds,int count)
    {
    	MJSDK.currentActivity.runOnUiThread(new Runnable() {            
            @Override
            public void run() {
                try {
                	// Run on the UI thread because initInterstitials builds MoPubInterstitial
                	// objects bound to the current activity.
                	initInterstitials(placements,adUnitIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //js brige
    public void iIWPFJS(String placements, String adUnitIds)
    {
    	// The two lists pair by index: placements "home,end" with ids "x,y" map home to x and end
    	// to y; unequal counts make initInterstitials log and return.
    	String[] placementArray = placements.split(",");
        String[] adUnitIdArray = adUnitIds.split(",");
        iIWP(placementArray, adUnitIdArray, adUnitIdArray.length);
    }
    
    //	Init Native
	//	o 	ad unit id, width, height, density
	public void iNA(final String placementId,final int bannerPadWidth,final int bannerPadHeight,final float bannerPadDensity)
    {
		MJSDK.currentActivity.runOnUiThread(new Runnable() {            
            @Override
            public void run() {
                try {
                	// Run on the UI thread because initNativeAds adds views and reads the display
                	// size.
                	initNativeAds(placementId,bannerPadWidth,bannerPadHeight,bannerPadDensity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
	
	//Native
	public int iNACS()
	{
		// 1 while an ad is held, so a host can check before calling sNA.
		return nativeLoaded ? 1 : 0;
	}
	
	//Reward video
	//	o 	RewardVideoAdsIds
	public void iRVG(final String[] ids)
    {
		// Joins the ids with "#" for the native niRVG, as iIG does for interstitials.
		LogUtil.logDebug("init reward " + StringUtil.join(ids, "#"));
    	MJSDK.currentActivity.runOnUiThread(new Runnable() {            
	        @Override
	        public void run() {
	            try 
	            {
	            	niRVG(StringUtil.join(ids, "#"));
	            } 
	            catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    });
    }

	//js brige
	public void iRVGFJS(final String ids)
    {
		MJSDK.currentActivity.runOnUiThread(new Runnable() {            
	        @Override
	        public void run() {
	            try 
	            {
	            	niRVG(ids);
	            } 
	            catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    });
    }

	//	Init Auto Reward Video
	public void iRVWA(final String[] ids)
    {
    	MJSDK.currentActivity.runOnUiThread(new Runnable() {            
            @Override
            public void run() {
                try {
                	// Unlike iIWA, a set override is passed as stored.
                	if(rewardIds.isEmpty())
                	{
                		niRVWA(StringUtil.join(ids, ","));
                	}
                	else
                	{
                		niRVWA(rewardIds);
                	}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

	//js brige
	public void iRVWAFJS(final String ids)
    {
		MJSDK.currentActivity.runOnUiThread(new Runnable() {            
            @Override
            public void run() {
                try {
                	if(rewardIds.isEmpty())
                	{
                		niRVWA(ids);
                	}
                	else
                	{
                		niRVWA(rewardIds);	
                	}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

	//	Init Reward Video
	//	o 	placements, ad unit ids, count
	public void iRVWP(final String[] placements, final String[] adUnitIds,int count)
    {
    	MJSDK.currentActivity.runOnUiThread(new Runnable() {            
            @Override
            public void run() {
                try {
                	// Run on the UI thread so the listener and map set-up happen on the main
                	// thread.
                	initRewardVideos(placements,adUnitIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

	//js brige
	public void iRVWPFJS(String placements, String adUnitIds)
    {
    	// Same pairing rule as iIWPFJS: equal comma counts are required, or initRewardVideos
    	// returns without registering anything.
    	String[] placementArray = placements.split(",");
        String[] adUnitIdArray = adUnitIds.split(",");
        iRVWP(placementArray, adUnitIdArray, adUnitIdArray.length);
    }
	
	//banner
	public boolean iSFB()
	{
		// True once any banner has loaded, even if all banners are hidden.
		return hasLoadedBanners();
	}

	public void rvB()
	{
		// Removes and destroys all banners; a new iB or iBNav call is needed to show any again.
		destroyBannerViews();
	}

	//Util
	public void sLdVT(String text)
	{
		// Can be called before the overlay exists; the text is stored for when it is built.
		setLoadingText(text);
	}
	
	//Native
	public void sNA()
    {
		MJSDK.currentActivity.runOnUiThread(new Runnable() {            
            @Override
            public void run() {
                try {
                	// Shows the container only if an ad is held; otherwise nothing changes.
                	showNativeAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

	public void setFhNAIn(long seconds)
	{
		// Converts seconds to milliseconds: 30 gives 30000, the hold time used by
		// hideNativeAfterDelay.
		nativeDisplayMs = seconds * 1000;
	}
	
	//interstitial
	public void setSII(long seconds)
	{
		// Sets the gap used by the interval-based checks: 45 gives 45000 ms, then 45 s at check
		// time.
		this.loadIntervalMs = seconds * 1000;
	}

	//banner
	public void shB()
	{
		// showBannerViews posts to the UI thread itself, so this is callable from any thread.
		showBannerViews();
	}

	//interstitial
	public String shIG()
	{
		// Status text from the native nShIGI, using loadIntervalMs as the gap.
		return getInterstitialStatusText();
	}

	public String shIGI(int minIntervalSec)
	{
		return getInterstitialStatusAt(minIntervalSec);
	}

	public String shIWA()
	{
		return getInterstitialWrapStatusText();
	}

	public String shIWAI(int minIntervalSec)
	{
		return getInterstitialWrapStatusAt(minIntervalSec);
	}

	//Reward video
	public void shRVG()
	{
        // Delegates to the native nShRVG with no Java readiness check.
        showRewardVideoByNative();
	}

	//Reward wrap
	public void shRVWA()
	{
        showRewardWrapByNative();
	}

	public void swOGRDg(Boolean show)
	{
		// Passes the flag straight to showGdprDialog, which gathers the consent links and hands
		// them on.
		showGdprDialog(show);
	}

    /**
     * Static twins of the JS bridges, splitting both comma lists and pairing them by index before
     * the UI-thread init.
     */
    public static void iIWP(final String placements, final String adUnitIds) {
        String[] placementArray = placements.split(",");
        String[] adUnitIdArray = adUnitIds.split(",");
        getInstance().iIWP(placementArray, adUnitIdArray, adUnitIdArray.length);
    }

    public static void iRVWP(final String placements, final String adUnitIds) {
        String[] placementArray = placements.split(",");
        String[] adUnitIdArray = adUnitIds.split(",");
        getInstance().iRVWP(placementArray, adUnitIdArray, adUnitIdArray.length);
    }

    public void sBFAbIId(String adUnitId) {
    }

    /**
     * Dispatches on MJSDK.callType; the JS path needs both callbackJS and mapCallbackJS, and calls
     * back only if a handler name is registered under "onShowAd", otherwise it logs.
     */
    public final void notifyAdShown() {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeShowAd();
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onShowAdListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYJS) {
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String callback = MJSDK.mapCallbackJS.get("onShowAd");
                if (callback != null) {
                    MJSDK.callbackJS.onShowAd(callback);
                } else {
                    LogUtil.logWarn("AdvertiseClass js not regist onShowAd");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    public final void showBannerViews() {
        LogUtil.logDebug("showBanner");
        // Read once, so the runnable uses the activity current at the call; a null activity skips
        // the work silently.
        Activity currentActivity = MJSDK.currentActivity;
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the runnable because it runs later, after bannerViews may
                    // have changed.
                    if (bannerViews == null) {
                        return;
                    }
                    for (MoPubView banner : bannerViews) {
                        banner.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same dispatch as notifyAdShown, with the JS handler looked up under "onShowBanner".
     */
    public final void notifyBannerShown() {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeShowBanner();
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onBannerShowListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYJS) {
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String callback = MJSDK.mapCallbackJS.get("onShowBanner");
                if (callback != null) {
                    MJSDK.callbackJS.onShowBanner(callback);
                } else {
                    LogUtil.logWarn("AdvertiseClass js not regist onShowBanner");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * The cast applies to loadIntervalMs before the division; with the default 60000 the gap
     * passed on is 60 seconds.
     */
    public final String getInterstitialStatusText() {
        return getInterstitialStatusAt((int) loadIntervalMs / 1000);
    }

    public final String getInterstitialWrapStatusText() {
        return getInterstitialWrapStatusAt((int) loadIntervalMs / 1000);
    }

    /**
     * A no-op unless an ad is held and the container exists; nativeShown marks the ad as used so a
     * later hide may discard it.
     */
    public final void showNativeAd() {
        if (iNACS() > 0) {
            if (nativeWrapper != null) {
                nativeWrapper.setVisibility(View.VISIBLE);
                nativeShown = true;
            }
        }
    }

    public final void showRewardVideoByNative() {
        nShRVG();
    }

    public final void showRewardWrapByNative() {
        nShRVWA();
    }

    /**
     * Has no JS branch, so when MJSDK.callType is the JS type this only logs the no-call-type
     * error.
     */
    public final void notifyAudioStart() {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeStartAudio();
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onStartAudioListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Must run on the UI thread since it builds and adds views; all callers shown post it there.
     * Does nothing unless MJSDK.getIsUseLV() is true.
     */
    public final void showLoadingView() {
        if (MJSDK.getIsUseLV()) {
            if (loadingLayout == null) {
                // The layout is built once: a full-screen black overlay at 0.9 alpha, clickable so
                // it takes touches, with the spinner centered and the label below a centered
                // marker view.
                RelativeLayout.LayoutParams loadingParams;
                RelativeLayout.LayoutParams containerideParams;
                LoadingView loadingSpinnerView = new LoadingView(MJSDK.currentActivity);
                loadingLayout = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());
                // RelativeLayout constants: -1 is MATCH_PARENT for the size and TRUE for a rule,
                // 14 is CENTER_HORIZONTAL, 15 is CENTER_VERTICAL, and -2 is WRAP_CONTENT.
                loadingParams = new RelativeLayout.LayoutParams(-1, -1);
                loadingParams.addRule(14, -1);
                loadingParams.addRule(15, -1);
                containerideParams = new RelativeLayout.LayoutParams(-2, -2);
                containerideParams.addRule(14, -1);
                containerideParams.addRule(15, -1);
                loadingLayout.addView(loadingSpinnerView, containerideParams);
                loadingLayout.setVisibility(View.GONE);
                loadingLayout.setClickable(true);
                loadingLayout.setBackgroundColor(Color.BLACK);
                loadingLayout.setAlpha(0.9f);
                loadingTextView = new TextView(MJSDK.currentActivity);
                if (loadingText != null && !loadingText.isEmpty()) {
                    loadingTextView.setText(loadingText);
                } else {
                    loadingTextView.setText("loading");
                }
                loadingTextView.setTextColor(Color.WHITE);
                loadingTextView.setTextSize(20);
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
                textParams.addRule(14, -1);
                textParams.addRule(15, -1);
                RelativeLayout containerLayout = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());
                containerLayout.setId(R.id.loadingid);
                containerLayout.setBackgroundColor(Color.RED);
                loadingLayout.addView(containerLayout, textParams);
                RelativeLayout.LayoutParams textParamsParent = new RelativeLayout.LayoutParams(-2, -2);
                textParamsParent.addRule(14, -1);
                // Rule 3 is BELOW, so the label sits 50 px under the marker view identified by
                // R.id.loadingid.
                textParamsParent.addRule(3, containerLayout.getId());
                textParamsParent.topMargin = 50;
                loadingLayout.addView(loadingTextView, textParamsParent);
                MJSDK.currentActivity.addContentView(loadingLayout, loadingParams);
            }
            // Each show restarts the 3000 ms window, so if no ad starts a polling thread hides the
            // overlay on its first pass past that window.
            loadingTimeoutMs = 3000;
            loadingStartTime = System.currentTimeMillis();
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * loadingStartTime is cleared on the calling thread at once so the polling threads stop timing
     * even before the UI-thread hide runs.
     */
    public final void hideLoadingView() {
        loadingStartTime = 0;
        MJSDK.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The isPad branches compute the same sum as getBannerHeight.
     */
    public final int getBannerHeightPadAware() {
        if (c.getInstance().isPad()) {
            return DensityUtil.dpToPx(MJSDK.currentActivity, 50.0f) + getBannerSafeHeight();
        } else {
            return DensityUtil.dpToPx(MJSDK.currentActivity, 50.0f) + getBannerSafeHeight();
        }
    }

    /**
     * One entry per key in AdLoader.getMapAdPrice, each with eleven impression fields; an empty
     * map gives "{}".
     */
    public final String buildAdPriceJson() {
        JSONObject root = new JSONObject();
        for (Map.Entry<String, ImpressionData> entry : AdLoader.getMapAdPrice().entrySet()) {
            String key = entry.getKey();
            ImpressionData impressionData = entry.getValue();
            // A put that throws, such as for a non-finite revenue, skips that whole entry because
            // root.put is never reached; org.json drops keys whose value is null.
            try {
                JSONObject item = new JSONObject();
                item.put("adunit_id", impressionData.getAdUnitId());
                item.put("adunit_name", impressionData.getAdUnitName());
                item.put("adunit_format", impressionData.getAdUnitFormat());
                item.put("publisher_revenue", impressionData.getPublisherRevenue());
                item.put("adgroup_id", impressionData.getAdGroupId());
                item.put("adgroup_name", impressionData.getAdGroupName());
                item.put("adgroup_type", impressionData.getAdGroupType());
                item.put("adgroup_priority", impressionData.getAdGroupPriority());
                item.put("country", impressionData.getCountry());
                item.put("network_name", impressionData.getNetworkName());
                item.put("network_placement_id", impressionData.getNetworkPlacementId());
                root.put(key, item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return root.toString();
    }

    /**
     * Adds getSafeAreaHeight only for iBNav banners placed at the bottom; top banners and iB
     * banners get 0.
     */
    public final int getBannerSafeHeight() {
        if (bannerSafeFlag > 0 && bannerPosition > 0) {
            return getSafeAreaHeight(MJSDK.currentActivity);
        } else {
            return 0;
        }
    }

    /**
     * Same dispatch as notifyAdShown, with the JS handler looked up under "onHideAd".
     */
    public final void notifyAdHidden() {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeHideAd();
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onHideAdListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYJS) {
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String callback = MJSDK.mapCallbackJS.get("onHideAd");
                if (callback != null) {
                    MJSDK.callbackJS.onHideAd(callback);
                } else {
                    LogUtil.logWarn("AdvertiseClass js not regist onHideAd");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Uses nativeDisplayMs in seconds: the default 60000 becomes 60.
     */
    public final void hideNativeAfterDelay() {
        hideNativeAfterSeconds((int) nativeDisplayMs / 1000);
    }

    /**
     * Runs from any thread; an empty list posts nothing, and the null check is repeated in the
     * runnable because it runs later.
     */
    public final void hideBannerViews() {
        if (bannerViews == null) {
            return;
        }
        if (bannerViews.size() > 0) {
            Activity currentActivity = MJSDK.currentActivity;
            if (currentActivity != null) {
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerViews == null) {
                            return;
                        }
                        for (MoPubView banner : bannerViews) {
                            banner.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only changes visibility; the loaded flags stay, so showNativeAd can show the ad again.
     */
    public final void hideNativeLayout() {
        if (nativeWrapper != null) {
            nativeWrapper.setVisibility(View.GONE);
        }
    }

    public final boolean hasLoadedBanners() {
        if (loadedBanners == null) {
            return false;
        }
        // A null list means no banners were initialized, treated the same as none loaded.
        if (loadedBanners.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Rewrites the state for every placement from MoPubRewardedVideos on the UI thread; callers
     * see the new values only after the posted runnable runs.
     */
    public final void refreshRewardStates() {
        if (rewardPlacements != null && rewardStates != null) {
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<String, String> entry : rewardPlacements.entrySet()) {
                        if (MoPubRewardedVideos.hasRewardedVideo(entry.getValue())) {
                            rewardStates.put(entry.getKey(), 1);
                        } else {
                            rewardStates.put(entry.getKey(), 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rewrites every placement's state from isReady on the UI thread, so a later
     * isInterstitialReadyFor reads the updated cache.
     */
    public final void refreshInterstitialStates() {
        if (interstitialByPlacement != null && interstitialStates != null) {
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<String, MoPubInterstitial> entry : interstitialByPlacement.entrySet()) {
                        if (entry.getValue().isReady()) {
                            interstitialStates.put(entry.getKey(), 1);
                        } else {
                            interstitialStates.put(entry.getKey(), 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * False while a request is in flight or an ad is held. Otherwise the wait is the step for
     * nativeRetryIndex, clamped to the last step: after 2 failures and a request 10 s ago the step
     * is 15000 and the answer is false; after 7 failures the step is 60000.
     */
    public final Boolean canRequestNativeAd() {
        boolean allowed = nativeRequestAllowed;
        if (allowed) {
            long currentTime = System.currentTimeMillis();
            int index = nativeRetryIndex;
            if (nativeRetryIndex >= nativeBackoffSteps.size()) {
                index = Math.max(0, nativeBackoffSteps.size() - 1);
            }
            // lastNativeRequestTime starts at 0, so the first check after init always passes.
            if (currentTime - lastNativeRequestTime >= nativeBackoffSteps.get(index)) {
                allowed = true;
            } else {
                allowed = false;
            }
        }
        return allowed;
    }

    /**
     * Interval form of isInterstitialShowableWithin, with loadIntervalMs converted to whole
     * seconds.
     */
    public final boolean canShowInterstitialByInterval() {
        return isInterstitialShowableWithin((int) loadIntervalMs / 1000);
    }

    public final boolean canShowInterstitialWrapByInterval() {
        return isInterstitialWrapShowableWithin((int) loadIntervalMs / 1000);
    }

    public final boolean isRewardVideoReady() {
        // Reads the native check, not rewardStates, so it can differ from isRewardReadyFor.
        return nICSRVG();
    }

    public final boolean isRewardWrapReady() {
        return nICSRVWA();
    }

    /**
     * Removes each banner from its wrapping layout and destroys it, then empties both lists and
     * zeroes lastBannerLoadTime; the wrapping layouts stay in the content view.
     */
    public final void destroyBannerViews() {
        if (bannerViews == null) {
            return;
        }
        if (bannerViews.size() > 0) {
            Activity currentActivity = MJSDK.currentActivity;
            if (currentActivity != null) {
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (MoPubView banner : bannerViews) {
                            ((ViewGroup) banner.getParent()).removeView(banner);
                            banner.destroy();
                        }
                        lastBannerLoadTime = 0;
                        bannerViews.clear();
                        loadedBanners.clear();
                    }
                });
            }
        }
    }

    public final void showRewardVideo(final String placement) {
        // Checked on the calling thread against the cached state, which also schedules a refresh;
        // a placement whose cached state is 0 is refused even if a video has since loaded.
        if (!isRewardReadyFor(placement)) {
            LogUtil.logError("reward video not fetched, cannot show");
            return;
        }
        LogUtil.logDebug("showIncentivizedVideo");
        MJSDK.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A placement missing from rewardPlacements is logged and skipped before any
                    // flags change.
                    String pid = rewardPlacements.get(placement);
                    if (pid == null || pid.isEmpty()) {
                        LogUtil.logError("wrong placement " + placement);
                        return;
                    }
                    // The flags are set before showing so the reward callbacks, which may fire
                    // soon after, see a play in progress and the right placement.
                    interstitialShowing = true;
                    rewardPlaying = true;
                    lastRewardPlayTime = System.currentTimeMillis();
                    shownRewardPlacement = placement;
                    showLoadingView();
                    MoPubRewardedVideos.showRewardedVideo(pid);
                    // Marks the placement not ready at once, so a repeat call before the next
                    // refresh is refused.
                    if (rewardStates != null) {
                        rewardStates.put(placement, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the text for later overlay builds and, when the label exists, updates it on the UI
     * thread; a null label skips the post.
     */
    public final void setLoadingText(final String text) {
        loadingText = text;
        if (loadingTextView != null) {
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingTextView != null) {
                        loadingTextView.setText(text);
                    }
                }
            });
        }
    }

    /**
     * Runs on the calling thread and touches only current banners; banners made by a later init do
     * not get these keywords.
     */
    public final void setBannerKeywords(String keywords) {
        if (bannerViews != null) {
            for (MoPubView banner : bannerViews) {
                banner.setKeywords(keywords);
            }
        }
    }

    public final int getBannerHeight() {
        return DensityUtil.dpToPx(MJSDK.currentActivity, 50.0f) + getBannerSafeHeight();
    }

    /**
     * Loads only when no banner has loaded yet and either none was requested before or 60000 ms
     * have passed: a call 30 s after the last request is skipped, while one after a failure, which
     * zeroes the time, proceeds.
     */
    public final void loadBannerAds() {
        if (bannerViews == null) {
            return;
        }
        if ((lastBannerLoadTime == 0 || System.currentTimeMillis() - lastBannerLoadTime >= 60000) && !hasLoadedBanners()) {
            // Stamped before posting, so a second call arriving before the runnable runs is
            // already held back by the 60 s window.
            lastBannerLoadTime = System.currentTimeMillis();
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (MoPubView banner : bannerViews) {
                        banner.loadAd();
                    }
                }
            });
        }
    }

    public final String getInterstitialStatusAt(int minIntervalSec) {
        return nShIGI(minIntervalSec);
    }

    /**
     * Has no JS branch; a JS caller gets only the no-call-type log.
     */
    public final void notifyAdFetchSuccess() {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeFetchSuccessdAd();
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onFetchSuccessAdListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    public final void notifyAudioFinish() {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeFinishAudio();
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onFinishAudioListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Same dispatch as notifyAdShown, with the JS handler looked up under "onFailedBanner".
     */
    public final void notifyBannerFailed() {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeFailedBanner();
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onBannerFailedListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYJS) {
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String callback = MJSDK.mapCallbackJS.get("onFailedBanner");
                if (callback != null) {
                    MJSDK.callbackJS.onFailedBanner(callback);
                } else {
                    LogUtil.logWarn("AdvertiseClass js not regist onShowBanner");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Forwards the gap in seconds to the native nICSIWAI.
     */
    public final boolean isInterstitialWrapShowableWithin(int minIntervalSec) {
        return nICSIWAI(minIntervalSec);
    }

    /**
     * Only the first call does anything; the ad unit id passed then configures the SDK for every
     * ad type.
     */
    public final void initMoPubSdk(final String initAdUnitId) {
        if (!sdkInitialized) {
            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(initAdUnitId);
            configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
            MoPub.initializeSdk(MJSDK.currentActivity, configBuilder.build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    // A new Handler binds to the Looper of the thread running this callback; the
                    // 2000 ms delay is what holds back every loading thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initDelayPassed = true;
                        }
                    }, 2000);
                    // && binds tighter than ||, so the dialog path is taken when the manager
                    // exists and asks for consent, or whenever MJSDK.getIsUseOGRDgTM() is true.
                    if (personalInfoManager != null &&
                        personalInfoManager.shouldShowConsentDialog() ||
                        MJSDK.getIsUseOGRDgTM()) {
                        // With MJSDK.getIsUseOGRDg set, the class's own dialog path is used
                        // instead of loading MoPub's consent dialog.
                        if (MJSDK.getIsUseOGRDg()) {
                            showGdprDialog(true);
                        } else {
                            // MoPub's dialog is shown only after it loads; a load failure is
                            // logged and noOpReset is called.
                            personalInfoManager.loadConsentDialog(new ConsentDialogListener() {
                                @Override
                                public void onConsentDialogLoaded() {
                                    if (personalInfoManager != null) {
                                        personalInfoManager.showConsentDialog();
                                    }
                                }

                                @Override
                                public void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode) {
                                    LogUtil.logError("onConsentDialogLoadFailed " + moPubErrorCode.toString());
                                    noOpReset();
                                }
                            });
                        }
                    } else {
                        noOpReset();
                        if (MJSDK.getIsUseOGRDg()) {
                            showGdprDialog(false);
                        }
                    }
                }
            });
            // Assigned straight after initializeSdk is called, so it is normally set by the time
            // the init-finished callback reads it.
            personalInfoManager = MoPub.getPersonalInformationManager();
            if (personalInfoManager != null) {
                // Repeats the consent decision on every status change, but its else branch only
                // calls noOpReset and never calls showGdprDialog(false).
                personalInfoManager.subscribeConsentStatusChangeListener(new ConsentStatusChangeListener() {
                    @Override
                    public void onConsentStateChange(ConsentStatus oldConsentStatus, ConsentStatus newConsentStatus, boolean canCollectPersonalInformation) {
                        if (personalInfoManager != null &&
                            personalInfoManager.shouldShowConsentDialog() ||
                            MJSDK.getIsUseOGRDgTM()) {
                            if (MJSDK.getIsUseOGRDg()) {
                                showGdprDialog(true);
                            } else {
                                personalInfoManager.loadConsentDialog(new ConsentDialogListener() {
                                    @Override
                                    public void onConsentDialogLoaded() {
                                        if (personalInfoManager != null) {
                                            personalInfoManager.showConsentDialog();
                                        }
                                    }

                                    @Override
                                    public void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode) {
                                        LogUtil.logError("onConsentDialogLoadFailed " + moPubErrorCode.toString());
                                        noOpReset();
                                    }
                                });
                            }
                        } else {
                            noOpReset();
                        }
                    }
                });
            }
            // Each impression with data and a JSON form is passed as a JSON string to h.sRAR;
            // anything null is skipped.
            ImpressionsEmitter.addListener(new ImpressionListener() {
				@Override
				public void onImpression(String addUnitId, final ImpressionData impressionData) {
					if(impressionData != null)
					{
						JSONObject moPubImpressionAdInfoJson = impressionData.getJsonRepresentation();
						
						if(moPubImpressionAdInfoJson == null)
						{
							return;
						}
						
						h.sRAR(moPubImpressionAdInfoJson.toString());
					}
				}
            });
            // Set synchronously, before the init callback fires, so a second init method called
            // right away does not start the SDK again.
            sdkInitialized = true;
        }
    }

    /**
     * The argument is a reward ad unit id, the key of rewardLoadTimes and rewardFailCounts. With 1
     * failure and a load started 3 s ago the step is 5000 and the answer is false; at 6 s it is
     * true. An id in neither map is never due.
     */
    public final Boolean isRewardRetryDue(String placement) {
        if (MoPubRewardedVideoManager.isCanFetch(placement)) {
            long currentTime = System.currentTimeMillis();
            if (rewardLoadTimes.containsKey(placement) && rewardFailCounts.containsKey(placement)) {
                Integer failCount = rewardFailCounts.get(placement);
                if (failCount >= rewardBackoffSteps.size()) {
                    failCount = Math.max(0, rewardBackoffSteps.size() - 1);
                }
                int backoffMs = rewardBackoffSteps.get(failCount);
                if (currentTime - rewardLoadTimes.get(placement) >= backoffMs) {
                    return true;
                }
            }
        } else {
            // 播放超过10s 重置广告状态
            long currentTime = System.currentTimeMillis();
            long startTime = lastRewardPlayTime;
            if (rewardPlaying && 0 != startTime &&
                currentTime - startTime >= 10000) {
                MJSDK.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MoPubRewardedVideoManager.resetPlayStatus();
                        rewardPlaying = false;
                        lastRewardPlayTime = 0;
                    }
                });
            }
        }
        return false;
    }

    /**
     * Sends 1 or 0 with the English privacy-policy and vendor-list links, or empty strings when
     * the manager or its consent data is missing.
     */
    public final void showGdprDialog(Boolean show) {
        LogUtil.logDebug("showGDPRDialog " + show);
        int code = show ? 1 : 0;
        String vendorListLink = "";
        String privacyPolicyLink = "";
        PersonalInfoManager infoManager = MoPub.getPersonalInformationManager();
        if (infoManager != null) {
            ConsentData consentData = infoManager.getConsentData();
            if (consentData != null) {
                vendorListLink = consentData.getCurrentVendorListLink("en");
                privacyPolicyLink = consentData.getCurrentPrivacyPolicyLink("en");
            }
        }
        handleAdEventNoOp(code, privacyPolicyLink, vendorListLink);
    }

    /**
     * Has no JS branch, like notifyAdFetchSuccess.
     */
    public final void notifyAdFetchFailed() {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeFetchFailedAd();
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onFetchFailedAdListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Forwards the gap in seconds to the native nShIWAI.
     */
    public final String getInterstitialWrapStatusAt(int minIntervalSec) {
        return nShIWAI(minIntervalSec);
    }

    /**
     * Returns the cached state as it was before this call and only then schedules a refresh, so
     * the first check after a video loads can still be false.
     */
    public final boolean isRewardReadyFor(final String placement) {
        if (rewardPlacements != null && rewardStates != null) {
            // containsKey runs first, so a missing placement gives false instead of unboxing null.
            Boolean result = rewardStates.containsKey(placement) && rewardStates.get(placement) != 0;
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	// A placement not in rewardPlacements is logged and its state left unchanged.
                	String placementId = rewardPlacements.get(placement);
                	if (placementId != null && !placementId.isEmpty()) {
                		 if (MoPubRewardedVideos.hasRewardedVideo(placementId)) {
                         	rewardStates.put(placement, 1);
                         } else {
                         	rewardStates.put(placement, 0);
                         }
					} else {
						LogUtil.logError("wrong placement " + placement);
					}
                }
            });
            return result;
        } else {
            return false;
        }
    }

    /**
     * Must run on the UI thread: it tears down earlier banners, then adds one full-screen layout
     * per id to the content view, each holding a 50 dp tall, full-width banner.
     */
    public final void initBannerViews(final String[] ids, int position, int visibility, int heightMode) {
        LogUtil.logDebug("init banner " + TextUtils.join("#", Arrays.asList(ids)));
        bannerSafeFlag = heightMode;
        bannerPosition = position;
        if (bannerViews != null) {
            // The earlier banners are taken off the screen and destroyed, as destroyBannerViews does.
            for (MoPubView banner : bannerViews) {
                ((ViewGroup) banner.getParent()).removeView(banner);
                banner.destroy();
            }
            lastBannerLoadTime = 0;
            loadedBanners.clear();
            bannerViews.clear();
        }
        bannerViews = new ArrayList<>();
        loadedBanners = new ArrayList<>();
        // With an empty array no SDK init happens and no banner is made, but the waiting thread
        // below is still started.
        if (ids.length > 0) {
            initMoPubSdk(ids[0]);
        }
        for (String adId : ids) {
            RelativeLayout container = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());
            RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(-1, -1);
            MoPubView banner = new MoPubView(MJSDK.currentActivity);
            int height = DensityUtil.dpToPx(MJSDK.currentActivity, 50.0f);
            RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(-1, height);
            // Rule 10 is ALIGN_PARENT_TOP for position 0; rule 12, ALIGN_PARENT_BOTTOM, covers
            // every other value.
            if (position == 0) {
                bannerLp.addRule(10, -1);
            } else {
                bannerLp.addRule(12, -1);
            }
            bannerLp.addRule(14, -1);
            container.addView(banner, bannerLp);
            MJSDK.currentActivity.addContentView(container, containerLp);
            banner.bringToFront();
            banner.setFocusable(true);
            banner.setClickable(true);
            // visibility 0 hides each banner with GONE; any other value shows it.
            if (visibility == 0) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
            }
            banner.setAdUnitId(adId);
            bannerViews.add(banner);
            banner.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerClicked(MoPubView view) {
                    LogUtil.logDebug("onBannerClicked");
                    h.oBC();
                    notifyBannerClicked();
                }

                @Override
                public void onBannerCollapsed(MoPubView view) {
                    LogUtil.logDebug("onBannerCollapsed");
                }

                @Override
                public void onBannerExpanded(MoPubView view) {
                    LogUtil.logDebug("onBannerExpanded");
                }

                @Override
                public void onBannerFailed(MoPubView view, MoPubErrorCode code) {
                    LogUtil.logError("load banner failed:" + code);
                    // Zeroing the time lets the next loadBannerAds call request again without
                    // waiting out the 60 s window.
                    lastBannerLoadTime = 0;
                    if (bannerRetryPending != 0) {
                        setBannerKeywords("");
                        resetBannerRetryNoOp();
                        bannerRetryPending = 0;
                    }
                    notifyBannerFailed();
                }

                @Override
                public void onBannerLoaded(MoPubView view) {
                    LogUtil.logDebug("onBannerLoaded:width:" + view.getAdWidth() + ",height:" + view.getAdHeight());
                    // A banner counts as already loaded if it is the same view or shares an ad
                    // unit id with one recorded, so reloads never grow the list.
                    boolean exists = false;
                    for (MoPubView item : loadedBanners) {
                        if (item == view) {
                            exists = true;
                            break;
                        }
                        if (item.getAdUnitId().equals(view.getAdUnitId())) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        loadedBanners.add(view);
                    }
                    h.oBL();
                    if (bannerRetryPending != 0) {
                        setBannerKeywords("");
                        resetBannerRetryNoOp();
                        bannerRetryPending = 0;
                    }
                    notifyBannerShown();
                }
            });
        }
        // 等待网络可用且SDK初始化完成后加载banner
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Polls once a second until c.iNCn() is non-zero and initDelayPassed is true, then
                // loads once and ends; each initBannerViews call starts another such thread.
                while (true) {
                    try {
                        if (c.iNCn() != 0 && initDelayPassed) {
                            loadBannerAds();
                            break;
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Same dispatch as notifyAdShown, passing the placement, with the JS handler under
     * "onNotFinishRewardVideo".
     */
    public final void notifyRewardNotFinished(String placement) {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeNotFinishReward(placement);
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onNotFinishRewardListener(placement);
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYJS) {
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String callback = MJSDK.mapCallbackJS.get("onNotFinishRewardVideo");
                if (callback != null) {
                    MJSDK.callbackJS.onNotFinishRewardVideo(callback, placement);
                } else {
                    LogUtil.logWarn("AdvertiseClass js not regist onNotFinishRewardVideo");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Refused unless the gap and cached state allow it. The interval stamp is set on the calling
     * thread, so the gap restarts even if the runnable then finds the ad not ready.
     */
    public final void showInterstitial(final String placement, int minIntervalSec) {
        if (!isInterstitialReadyFor(placement, minIntervalSec)) {
            LogUtil.logError("interstitial not fetched, cannot show");
            return;
        }
        LogUtil.logDebug("showBigAd");
        lastInterstitialShowTime = System.currentTimeMillis();
        MJSDK.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    MoPubInterstitial interstitial = interstitialByPlacement.get(placement);
                    if (interstitial != null && interstitial.isReady()) {
                        showLoadingView();
                        // Both references record this show; pendingInterstitialStartTime starts
                        // the 10 s limit isInterstitialRetryDue checks if no shown or dismissed
                        // callback arrives.
                        shownInterstitial = interstitial;
                        pendingInterstitial = interstitial;
                        pendingInterstitialStartTime = System.currentTimeMillis();
                        // Cleared so the dismissal of this interstitial does not report a finished
                        // reward.
                        interstitialShowing = false;
                        interstitial.show();
                        if (interstitialStates != null) {
                            // Marked not ready at once so a repeat call before the next refresh is
                            // refused.
                            interstitialStates.put(placement, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards the gap in seconds to the native nICSIGI.
     */
    public final boolean isInterstitialShowableWithin(int minIntervalSec) {
        return nICSIGI(minIntervalSec);
    }

    /**
     * Old maps are cleared first; a length mismatch then returns, leaving them empty and the
     * listener unchanged.
     */
    public final void initRewardVideos(String[] placements, String[] mopubIds) {
        if (rewardPlacements != null) {
            rewardPlacements.clear();
            rewardStates.clear();
            rewardFailCounts.clear();
            rewardLoadTimes.clear();
        }
        if (mopubIds.length != placements.length) {
            return;
        }
        rewardShowing = false;
        rewardPlacements = new LinkedHashMap<>();
        rewardStates = new HashMap<>();
        rewardFailCounts = new HashMap<>();
        rewardLoadTimes = new HashMap<>();
        if (mopubIds.length > 0) {
            initMoPubSdk(mopubIds[0]);
        }
        // Load times start at 0 and fail counts at 0, so each unit's step is 0 and the first
        // eligible poll loads it at once; a unit id repeated across placements shares one entry.
        for (int i = 0; i < mopubIds.length; i++) {
            rewardFailCounts.put(mopubIds[i], 0);
            rewardLoadTimes.put(mopubIds[i], 0L);
            rewardPlacements.put(placements[i], mopubIds[i]);
        }
        // MoPub keeps one rewarded-video listener, so a new init replaces the previous one.
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoClicked(String placement) {
                LogUtil.logDebug("onRewardedVideoClicked:" + placement);
                h.oRVCk();
            }

            // States are refreshed before the host is told, and the finished or not-finished
            // choice depends on whether onRewardedVideoCompleted came first.
            @Override
            public void onRewardedVideoClosed(String placement) {
                LogUtil.logDebug("onRewardedVideoClosed:" + placement);
                rewardPlaying = false;
                h.oRVCs();
                if (!interstitialShowing && shownInterstitial != null) {
                    shownInterstitial.resetPlayStatus();
                    shownInterstitial = null;
                }
                refreshInterstitialStates();
                refreshRewardStates();
                interstitialShowing = false;
                if (!rewardShowing) {
                    notifyRewardNotFinished(shownRewardPlacement);
                } else {
                    notifyRewardFinished(shownRewardPlacement);
                }
                rewardShowing = false;
                notifyAudioFinish();
                notifyAdHidden();
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> placementIds, MoPubReward reward) {
                LogUtil.logDebug("onRewardedVideoCompleted:" + reward.isSuccessful() + ":" + reward.getLabel() + ":" + reward.getAmount());
                rewardPlaying = false;
                rewardShowing = true;
            }

            // Counts only ids registered at init: one failure makes the next load wait 5 s, four
            // or more wait 60 s.
            @Override
            public void onRewardedVideoLoadFailure(String placementId, MoPubErrorCode errorCode) {
                LogUtil.logError("load rewardvideo failed:" + placementId + ":" + errorCode);
                if (rewardFailCounts.containsKey(placementId)) {
                    int count = rewardFailCounts.get(placementId) + 1;
                    rewardFailCounts.put(placementId, count);
                }
            }

            @Override
            public void onRewardedVideoLoadSuccess(String placement) {
                LogUtil.logDebug("onRewardedVideoLoadSuccess:" + placement);
                // Put without a containsKey check, so a success for an unregistered id adds a
                // count of 0.
                rewardFailCounts.put(placement, 0);
                refreshRewardStates();
            }

            // On a failed play the overlay comes down and the host gets not-finished, audio-finish
            // and hide notifications; the close handler does not run here.
            @Override
            public void onRewardedVideoPlaybackError(String placement, MoPubErrorCode errorCode) {
                LogUtil.logError("show rewardvideo failed:" + placement + ":" + errorCode);
                rewardPlaying = false;
                hideLoadingView();
                notifyRewardNotFinished(shownRewardPlacement);
                notifyAudioFinish();
                notifyAdHidden();
            }

            @Override
            public void onRewardedVideoStarted(String placement) {
                LogUtil.logDebug("onRewardedVideoStarted:" + placement);
                rewardPlaying = false;
                // Raised to 30000 so the polling threads keep a later overlay up longer; the
                // overlay is hidden here anyway.
                loadingTimeoutMs = 30000;
                hideLoadingView();
                notifyAdShown();
                notifyAudioStart();
            }
        });
        // The polling thread reads the maps afresh on each pass, so one serves every init.
        if (rewardPollStarted) {
            return;
        }
        // Set before the thread starts, so a second init returns above and only one reward poller
        // runs.
        rewardPollStarted = true;
        // 定时加载激励视频
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Every 2000 ms: iterates the current rewardPlacements and schedules a load for
                // each due unit, stamping its load time on the UI thread just before loading.
                while (true) {
                    try {
                        if (c.iNCn() != 0 && initDelayPassed) {
                            Iterator<Map.Entry<String, String>> iterator = rewardPlacements.entrySet().iterator();
                            rewardLoadCount = 0;
                            while (iterator.hasNext()) {
                                Map.Entry<String, String> entry = iterator.next();
                                if (isRewardRetryDue(entry.getValue())) {
                                    final String placementId = entry.getValue();
                                    MJSDK.currentActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rewardLoadTimes.put(placementId, System.currentTimeMillis());
                                            MoPubRewardedVideos.loadRewardedVideo(placementId);
                                        }
                                    });
                                    rewardLoadCount++;
                                }
                            }
                        }
                        // Independent of the loading gate: an overlay shown at time t with the
                        // 3000 ms timeout is hidden on the first pass after t plus 3000, so within
                        // about 5 s.
                        if (0 < loadingStartTime &&
                            System.currentTimeMillis() - loadingStartTime > loadingTimeoutMs) {
                            hideLoadingView();
                        }
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Clears old state, checks that both arrays have equal length, then builds one interstitial
     * per pair; a length mismatch returns after the clear with the maps empty.
     */
    public final void initInterstitials(final String[] placements, final String[] adUnitIds) {
        if (interstitialByPlacement != null) {
            interstitialByPlacement.clear();
            interstitialStates.clear();
            interstitialFailCounts.clear();
            interstitialLoadTimes.clear();
            lastInterstitialShowTime = 0;
        }
        if (adUnitIds.length != placements.length) {
            LogUtil.logError("init interstitial failed, argument error!");
            return;
        }
        if (adUnitIds.length > 0) {
            initMoPubSdk(adUnitIds[0]);
        }
        // Stamped at init, so a show must wait minIntervalSec from init: with 30 s and a check 10
        // s after init, isInterstitialReadyFor returns false.
        lastInterstitialShowTime = System.currentTimeMillis();
        interstitialByPlacement = new LinkedHashMap<>();
        interstitialStates = new HashMap<>();
        interstitialFailCounts = new HashMap<>();
        interstitialLoadTimes = new HashMap<>();
        for (int i = 0; i < adUnitIds.length; i++) {
            // A repeated placement overwrites the earlier map entry, but the earlier object keeps
            // its own load-time and fail-count entries.
            MoPubInterstitial interstitial = new MoPubInterstitial(MJSDK.currentActivity, adUnitIds[i]);
            interstitialByPlacement.put(placements[i], interstitial);
            interstitialFailCounts.put(interstitial, 0);
            interstitialLoadTimes.put(interstitial, 0L);
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    LogUtil.logError("load interstitial failed:" + errorCode);
                    lastAdTime = 0;
                    if (interstitialFailCounts.containsKey(interstitial)) {
                        int count = interstitialFailCounts.get(interstitial) + 1;
                        interstitialFailCounts.put(interstitial, count);
                    }
                    notifyAdFetchFailed();
                }
                
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    LogUtil.logDebug("onInterstitialLoaded");
                    // Resets the backoff, then refreshes all states so isInterstitialReadyFor sees
                    // this one ready.
                    interstitialFailCounts.put(interstitial, 0);
                    refreshInterstitialStates();
                    notifyAdFetchSuccess();
                }
                
                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {
                    h.oIC();
                    LogUtil.logDebug("onInterstitialClicked");
                    notifyAdClicked();
                }
                
                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {
                    LogUtil.logDebug("onInterstitialShown");
                    pendingInterstitial = null;
                    h.oIS();
                    loadingTimeoutMs = 30000;
                    notifyAdShown();
                }
                
                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    LogUtil.logDebug("onInterstitialDismissed");
                    pendingInterstitial = null;
                    h.oID();
                    lastInterstitialDismissTime = System.currentTimeMillis();
                    lastInterstitialShowTime = System.currentTimeMillis();
                    refreshInterstitialStates();
                    refreshRewardStates();

                    // Only true when showRewardVideo set it and no reward close cleared it; then a
                    // finished reward with an empty placement is reported and MoPub's reward play
                    // status is reset.
                    if (interstitialShowing) {
                        interstitialShowing = false;
                        notifyRewardFinished("");
                        notifyAudioFinish();
                        MoPubRewardedVideoManager.resetPlayStatus();
                    }
                    notifyAdHidden();
                }
            });
        }
        // The polling threads read the maps afresh on each pass, so one pair serves every init.
        if (interstitialPollStarted) {
            return;
        }
        // Set before the threads start, so later inits reuse the same poller and watcher.
        interstitialPollStarted = true;
        // 定时加载插屏
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    try {
                        // Reset each pass and increased inside the posted runnables, so it counts
                        // loads started since the last reset.
                        interstitialLoadCount = 0;
                        if (c.iNCn() != 0 && initDelayPassed) {
                            for (final Map.Entry<String, MoPubInterstitial> a : interstitialByPlacement.entrySet()) {
                                if (isInterstitialRetryDue(a.getValue())) {
                                    MJSDK.currentActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Stamped on the UI thread right before load, the time
                                            // isInterstitialRetryDue measures the backoff from.
                                            interstitialLoadTimes.put(a.getValue(), System.currentTimeMillis());
                                            a.getValue().load();
                                            interstitialLoadCount++;
                                        }
                                    });
                                }
                            }
                        }
                        // Same overlay timeout check as the reward poller, here on a 5 s tick.
                        if (0 < loadingStartTime &&
                            System.currentTimeMillis() - loadingStartTime > loadingTimeoutMs) {
                            hideLoadingView();
                        }
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
        // 监听插屏关闭
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    try {
                        // Checks every 100 ms: a dismissal at time t hides the overlay at the
                        // first check after t plus 500 ms, so within about 600 ms.
                        if (0 < lastInterstitialDismissTime &&
                            System.currentTimeMillis() - lastInterstitialDismissTime > 500) {
                            lastInterstitialDismissTime = 0;
                            hideLoadingView();
                        }
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Same dispatch as notifyAdShown, with the JS handler looked up under "onClickBanner".
     */
    public final void notifyBannerClicked() {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeClickBanner();
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onBannerClickListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYJS) {
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String callback = MJSDK.mapCallbackJS.get("onClickBanner");
                if (callback != null) {
                    MJSDK.callbackJS.onClickBanner(callback);
                } else {
                    LogUtil.logWarn("AdvertiseClass js not regist onShowBanner");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * While fetching is allowed, due once the step for its fail count has passed since the last
     * load start: 3 failures and a load 20 s ago give 30000 ms, so not due yet.
     */
    public final Boolean isInterstitialRetryDue(MoPubInterstitial interstitial) {
        if (interstitial.isCanFetch()) {
            long currentTime = System.currentTimeMillis();
            if (interstitialLoadTimes.containsKey(interstitial) && interstitialFailCounts.containsKey(interstitial)) {
                Integer failCount = interstitialFailCounts.get(interstitial);
                if (failCount >= interstitialBackoffSteps.size()) {
                    failCount = Math.max(0, interstitialBackoffSteps.size() - 1);
                }
                int backoffMs = interstitialBackoffSteps.get(failCount);
                if (currentTime - interstitialLoadTimes.get(interstitial) >= backoffMs) {
                    return true;
                }
            }
        } else {
            // 展示超过10s 重置广告状态
            long currentTime = System.currentTimeMillis();
            long startTime = pendingInterstitialStartTime;
            if (pendingInterstitial != null && 0 != startTime &&
                currentTime - startTime >= 10000) {
                MJSDK.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingInterstitial != null) {
                            pendingInterstitial.resetPlayStatus();
                            pendingInterstitial = null;
                            pendingInterstitialStartTime = 0;
                        }
                    }
                });
            }
        }
        return false;
    }

    /**
     * Unknown placements and uninitialized maps give false without scheduling a refresh.
     */
    public final boolean isInterstitialReadyFor(final String placement, int minIntervalSec) {
        if (interstitialByPlacement != null &&
            interstitialStates != null) {
            Boolean result = false;
            MoPubInterstitial interstitial = interstitialByPlacement.get(placement);
            if (interstitial != null) {
                // A stamp of 0 skips the gap; otherwise a last show 20 s ago with minIntervalSec
                // 30 returns false before the state cache is read or refreshed.
                if (lastInterstitialShowTime != 0) {
                    // min interval of two interstitial ad must greater than minIntervalSec seconds.
                    if (System.currentTimeMillis() - lastInterstitialShowTime < minIntervalSec * 1000) {
                        return false;
                    }
                }
                // Reads the cache before the refresh below is posted, so the answer reflects the
                // previous refresh.
                if (interstitialStates.containsKey(placement) && interstitialStates.get(placement) != 0) {
                    result = true;
                }
                MJSDK.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MoPubInterstitial interstitial = interstitialByPlacement.get(placement);
                        if (interstitial != null) {
                            if (interstitial.isReady()) {
                                interstitialStates.put(placement, 1);
                            } else {
                                interstitialStates.put(placement, 0);
                            }
                        }
                    }
                });
            }
            return result;
        } else {
            return false;
        }
    }

    /**
     * Runs once; a second call logs and returns. The ad is laid out at a design size of
     * bannerPadWidth by bannerPadHeight, shrunk to fit the screen, then scaled up.
     */
    public final void initNativeAds(final String placementId, int bannerPadWidth, int bannerPadHeight, float bannerPadDensity) {
        if (nativeAd != null) {
            LogUtil.logError("already initNativeAds, cannot repeat init!");
            return;
        }
        initMoPubSdk(placementId);
        Display defaultDisplay = MJSDK.currentActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        boolean changSize = false;
        float scaleX = bannerPadDensity;
        float scaleY = bannerPadDensity;
        // Screen 1080 by 1920 with design 1200 by 600 at density 1: scaleX is 1200 / 1080, about
        // 1.11, scaleY stays 1, so scale is about 1.11.
        if (point.x < bannerPadWidth) {
            scaleX = (bannerPadWidth * bannerPadDensity) / point.x;
            changSize = true;
        }
        if (point.y < bannerPadHeight) {
            scaleY = (bannerPadHeight * bannerPadDensity) / point.y;
            changSize = true;
        }
        float scale = Math.max(scaleX, scaleY);
        if (changSize) {
            // Continuing that trace: scaleX wins, so width becomes 1080 and height becomes
            // (int)(600 / 1.11) = 540. If the design fits, size stays and scale is just the
            // density.
            if (scaleX > scaleY) {
                bannerPadWidth = point.x;
                bannerPadHeight = (int) ((bannerPadHeight * bannerPadDensity) / scale);
            } else {
                bannerPadHeight = point.y;
                bannerPadWidth = (int) ((bannerPadWidth * bannerPadDensity) / scale);
            }
        }
        RelativeLayout container = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());
        RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(-1, -1);
        MJSDK.currentActivity.addContentView(container, containerLp);
        nativeContainer = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());
        RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(bannerPadWidth, bannerPadHeight);
        // Rule 13 is CENTER_IN_PARENT; setScaleX and setScaleY scale around the view's center by
        // default, so the box grows outward from the screen center.
        bannerLp.addRule(13, -1);
        // -1 as a color is opaque white.
        nativeContainer.setBackgroundColor(-1);
        container.addView(nativeContainer, bannerLp);
        nativeContainer.setScaleX(scale);
        nativeContainer.setScaleY(scale);
        // The outer full-screen layout is what show and hide toggle; it starts hidden.
        nativeWrapper = container;
        container.setVisibility(View.GONE);
        nativeAd = new MoPubNative(MJSDK.currentActivity, placementId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd ad) {
                LogUtil.logDebug("onNativeLoad!");
                // Holding the ad blocks new requests until hideNativeAfterSeconds discards it
                // after it has been shown; the rendered view replaces any earlier one.
                nativeLoaded = true;
                nativeRequestAllowed = false;
                nativeRetryIndex = 0;
                lastNativeLoadTime = System.currentTimeMillis();
                nativeContainer.removeAllViews();
                AdapterHelper nativeHelper = new AdapterHelper(MJSDK.currentActivity, 0, 3);
                View nativeView = nativeHelper.getAdView(null,
                        (ViewGroup) MJSDK.currentActivity.findViewById(android.R.id.content), ad,
                        new ViewBinder.Builder(0).build());
                nativeContainer.addView(nativeView);
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                LogUtil.logDebug("onNativeFail!" + errorCode.toString());
                // Re-enables requests but raises the retry index, so the next request waits 5 s
                // after one failure and 60 s after four or more.
                nativeLoaded = false;
                nativeRequestAllowed = true;
                nativeRetryIndex++;
            }
        });
        staticRenderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.native_ad_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build());
        videoRenderer = new MoPubVideoNativeAdRenderer(new MediaViewBinder.Builder(R.layout.video_ad_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaLayoutId(R.id.native_media_layout)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build());
        // Both renderers are registered, so a static or a video ad can be drawn with its matching
        // layout.
        nativeAd.registerAdRenderer(staticRenderer);
        nativeAd.registerAdRenderer(videoRenderer);
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
        nativeRequestParams = new RequestParameters.Builder().desiredAssets(desiredAssets).build();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Every 5000 ms, once c.iNCn() is non-zero, initDelayPassed is true and
                // canRequestNativeAd allows it, schedules a request on the UI thread.
                while (true) {
                    try {
                        if (c.iNCn() != 0 &&
                            initDelayPassed &&
                            canRequestNativeAd() &&
                            nativeAd != null) {
                            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Cleared on the UI thread just before the request, so later
                                    // passes skip until the load or fail callback sets it again.
                                    nativeRequestAllowed = false;
                                    lastNativeRequestTime = System.currentTimeMillis();
                                    nativeAd.makeRequest(nativeRequestParams);
                                }
                            });
                        }
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * A null wrapper means native ads were never initialized, and the call does nothing.
     */
    public final void hideNativeAfterSeconds(int disappearSeconds) {
        if (nativeWrapper != null) {
            // With 60 s given, an ad loaded 20 s ago is only hidden and kept; one loaded 90 s ago
            // is hidden and, if it was shown, freed so the next poll can request a new one.
            if (lastNativeLoadTime != 0 && System.currentTimeMillis() - lastNativeLoadTime < disappearSeconds * 1000) {
                hideNativeLayout();
            } else {
                nativeWrapper.setVisibility(View.GONE);
                if (nativeShown) {
                    nativeLoaded = false;
                    nativeShown = false;
                    nativeRequestAllowed = true;
                }
            }
        }
    }

    /**
     * Same dispatch as notifyAdShown, with the JS handler looked up under "onClickAd".
     */
    public final void notifyAdClicked() {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeClickAd();
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onClickAdListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYJS) {
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String callback = MJSDK.mapCallbackJS.get("onClickAd");
                if (callback != null) {
                    MJSDK.callbackJS.onClickAd(callback);
                } else {
                    LogUtil.logWarn("AdvertiseClass js not regist onClickAd");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Same dispatch as notifyRewardNotFinished, with the JS handler under "onFinishRewardVideo".
     */
    public final void notifyRewardFinished(String placement) {
        if (MJSDK.callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeFinishReward(placement);
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYUNITY) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onFinishRewardListener(placement);
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else if (MJSDK.callType == Config.CALLTYPE_CALLBYJS) {
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String callback = MJSDK.mapCallbackJS.get("onFinishRewardVideo");
                if (callback != null) {
                    MJSDK.callbackJS.onFinishRewardVideo(callback, placement);
                } else {
                    LogUtil.logWarn("AdvertiseClass js not regist onFinishRewardVideo");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * These static methods are declared native, so their bodies come from a native library bound
     * at run time; the interstitial and reward check, status and show wrappers above forward to
     * them.
     */
    public static native int gIIx();

    public static native int gRVIx();

    public static native boolean nICSIGI(int seconds);

    public static native boolean nICSIWAI(int seconds);

    public static native boolean nICSRVG();

    public static native boolean nICSRVWA();

    public static native String nShIGI(int seconds);

    public static native String nShIWAI(int seconds);

    public static native void nShRVG();

    public static native void nShRVWA();

    public static native void niIG(String ids);

    public static native void niIWA(String ids);

    public static native void niRVG(String ids);

    public static native void niRVWA(String ids);

    public static native boolean nisRVHP();

    public final int getSafeAreaHeight(Activity activity) {
        return 0;
    }

    public final void handleAdEventNoOp(int code, String privacyPolicyLink, String vendorListLink) {
    }

    public final void handleAdConfigNoOp(String first, String second, Boolean enabled) {
    }

    public final void noOpReset() {
    }

    public final void resetBannerRetryNoOp() {
    }
}
