// Stand-in for the User Messaging Platform entry point: loadConsentForm always succeeds at once.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
	public static ConsentInformation getConsentInformation(Context context) {
		return new ConsentInformation(context);
	}

	public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
			OnConsentFormLoadFailureListener failure) {
		// failure is never called; the real platform reports load errors to it.
		success.onConsentFormLoadSuccess(new ConsentForm());
	}

	public interface OnConsentFormLoadSuccessListener {
		void onConsentFormLoadSuccess(ConsentForm consentForm);
	}

	public interface OnConsentFormLoadFailureListener {
		void onConsentFormLoadFailure(FormError formError);
	}
}
