// Stand-in for com.google.android.gms.ads: error type of a failed show.
package com.google.android.gms.ads;

public class AdError {}
