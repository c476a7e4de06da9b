// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.common.privacy;

import com.mopub.mobileads.MoPubErrorCode;

/**
 * Told how PersonalInfoManager.loadConsentDialog went.
 */
public interface ConsentDialogListener {

    void onConsentDialogLoaded();

    void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode);
}
