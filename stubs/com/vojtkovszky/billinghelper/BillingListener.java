// Stand-in for com.vojtkovszky.billinghelper: receives BillingHelper's events.
package com.vojtkovszky.billinghelper;

public interface BillingListener {
    void onBillingEvent(BillingEvent event, String message, Integer responseCode);
}
