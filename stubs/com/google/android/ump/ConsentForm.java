// Stand-in for UMP's ConsentForm: show() records consent as obtained and reports dismissal at once.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
	public void show(Activity activity, OnConsentFormDismissedListener listener) {
		ConsentInformation.prefs(activity).edit().putBoolean("obtained", true).commit();
		listener.onConsentFormDismissed(null);
	}

	public interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError formError);
	}
}
