// Stand-in for Google Mobile Ads' InitializationStatus: an empty marker handed to the init listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
