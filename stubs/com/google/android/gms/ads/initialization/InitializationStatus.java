// Stand-in for com.google.android.gms.ads.initialization: a status that carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {}
