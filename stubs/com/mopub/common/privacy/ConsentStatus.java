// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.common.privacy;

/**
 * The user's consent status, as passed to ConsentStatusChangeListener. The stand-in never asks for
 * consent and so never reports a status: the type has no values.
 */
public enum ConsentStatus {
}
