// Stand-in for com.google.android.gms.ads.interstitial: the result of InterstitialAd.load.
package com.google.android.gms.ads.interstitial;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(@NonNull InterstitialAd ad) {}
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {}
}
