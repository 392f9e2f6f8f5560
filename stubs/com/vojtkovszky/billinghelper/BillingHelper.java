// Stand-in for com.vojtkovszky.billinghelper: nothing is bought unless a test marks it bought.
// Events are posted on the main looper and dropped once the connection has ended.
package com.vojtkovszky.billinghelper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;

public class BillingHelper {
    private static final HashSet<String> purchased = new HashSet<>();

    private final BillingListener listener;
    private boolean connected;

    // For tests: marks the product as bought.
    public static void markPurchasedForTest(String productId) {
        purchased.add(productId);
    }

    // For tests: forgets every purchase.
    public static void clearPurchasesForTest() {
        purchased.clear();
    }

    // The five flags are feature switches of the real helper; they do nothing here.
    public BillingHelper(Context context, List<String> inAppProducts, List<String> subscriptionProducts,
                         boolean startConnectionImmediately, String key, BillingBuilderConfig config,
                         boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5,
                         BillingListener listener) {
        this.listener = listener;
        this.connected = startConnectionImmediately;
        if (connected) report(BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE);
    }

    private void report(BillingEvent event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) listener.onBillingEvent(event, null, null);
        });
    }

    public void endClientConnection() {
        connected = false;
    }

    // The four trailing options are passed as null by the game; they are ignored here.
    public void launchPurchaseFlow(Activity activity, String productId, Object option1, Object option2,
                                   Object option3, Object option4) {
        if (isPurchased(productId)) report(BillingEvent.PURCHASE_COMPLETE);
    }

    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }
}
