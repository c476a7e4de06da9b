// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.common.privacy;

import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubErrorCode;

/**
 * Consent handling. The stand-in has no consent server and no consent dialog: it never asks for a
 * dialog, a dialog load fails, and the consent status never changes.
 */
public class PersonalInfoManager {

    private final ConsentData consentData = new ConsentData();

    public boolean shouldShowConsentDialog() {
        return false;
    }

    /**
     * There is no dialog to load: the listener is told on the main looper that loading failed.
     */
    public void loadConsentDialog(final ConsentDialogListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentDialogLoadFailed(MoPubErrorCode.NOT_AVAILABLE);
            }
        });
    }

    /**
     * Returns false: no dialog was loaded, so none is shown.
     */
    public boolean showConsentDialog() {
        return false;
    }

    public ConsentData getConsentData() {
        return consentData;
    }

    /**
     * The status never changes here, so the listener would never be called; it is not kept.
     */
    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
    }
}
