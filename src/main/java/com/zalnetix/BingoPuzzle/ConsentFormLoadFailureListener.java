/*
 * Logs the consent form's load error message under the "GDPR" tag; the activity passed to the
 * constructor is not kept, and nothing else happens.
 */
package com.zalnetix.BingoPuzzle;

import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFormLoadFailureListener
		implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

	public ConsentFormLoadFailureListener(MyGame activity) {

	}

    @Override
    public void onConsentFormLoadFailure(FormError formError) {

		Log.e("GDPR", "onConsentFormLoadFailure: " + formError.getMessage());
    }
}
