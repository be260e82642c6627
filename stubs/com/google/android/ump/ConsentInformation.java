// Stand-in for UMP's ConsentInformation: REQUIRED until a ConsentForm is shown, then OBTAINED; kept
// in the app's SharedPreferences "ump_stub_consent", boolean "obtained".
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
	private final Context context;

	ConsentInformation(Context context) {
		this.context = context;
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("ump_stub_consent", Context.MODE_PRIVATE);
	}

	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
		// Succeeds at once and ignores params; the real one fetches consent information
		// asynchronously over the network.
		success.onConsentInfoUpdateSuccess();
	}

	public int getConsentStatus() {
		return prefs(context).getBoolean("obtained", false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
	}

	public interface ConsentStatus {
		int UNKNOWN = 0;
		int NOT_REQUIRED = 1;
		int REQUIRED = 2;
		int OBTAINED = 3;
	}

	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError formError);
	}
}
