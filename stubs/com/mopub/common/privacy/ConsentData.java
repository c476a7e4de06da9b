// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.common.privacy;

/**
 * Consent data. The stand-in has no vendor list and no privacy policy page, so both links are
 * empty strings in every language.
 */
public class ConsentData {

    public String getCurrentVendorListLink(String language) {
        return "";
    }

    public String getCurrentPrivacyPolicyLink(String language) {
        return "";
    }
}
