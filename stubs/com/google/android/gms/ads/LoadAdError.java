// Stand-in for the Google Mobile Ads SDK (not served by the registries): why an ad failed to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
