// Stand-in for the Google Mobile Ads SDK (not served by the registries): why an ad failed.
package com.google.android.gms.ads;

public class AdError {
}
