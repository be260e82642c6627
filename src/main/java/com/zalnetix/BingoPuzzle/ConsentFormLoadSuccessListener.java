/*
 * Receives a loaded consent form and shows it only while the activity's consent information still
 * reports the status as REQUIRED. When the user dismisses the form, a new load starts with fresh
 * success and failure listeners. The show-and-reload cycle therefore repeats until the status is
 * no longer REQUIRED or a load fails.
 */
package com.zalnetix.BingoPuzzle;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFormLoadSuccessListener
		implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    private final MyGame game;

    public ConsentFormLoadSuccessListener(MyGame activity) {

        game = activity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {

        // Handle the case where the ConsentInformation indicates further consent
        // is required.
        if (game.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {

            consentForm.show(game,
                    new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(@Nullable FormError formError) {

                            // Handle dismissal by reloading form.
                            UserMessagingPlatform.loadConsentForm(game,
                                    new ConsentFormLoadSuccessListener(game),
                                    new ConsentFormLoadFailureListener(game));
                        }
                    }
            );
        }
    }
}
