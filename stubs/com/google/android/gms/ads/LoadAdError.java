// Stand-in for com.google.android.gms.ads: error type of a failed load (no load fails here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {}
