/* Stand-in for AdMob (not served by any registry here): an error while loading an ad. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
