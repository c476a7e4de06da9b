// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.common;

/**
 * The reward handed over when a rewarded video has been watched to the end.
 */
public class MoPubReward {

    private final boolean successful;
    private final String label;
    private final int amount;

    public MoPubReward(boolean successful, String label, int amount) {
        this.successful = successful;
        this.label = label;
        this.amount = amount;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}
