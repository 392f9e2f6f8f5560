// Stand-in for com.vojtkovszky.billinghelper: the events BillingHelper reports.
package com.vojtkovszky.billinghelper;

public enum BillingEvent {
    QUERY_OWNED_PURCHASES_COMPLETE,
    PURCHASE_COMPLETE
}
