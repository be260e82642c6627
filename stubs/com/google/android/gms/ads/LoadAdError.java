// Stand-in for Google Mobile Ads' LoadAdError: an AdError for a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
	public LoadAdError(String message) {
		super(message);
	}
}
