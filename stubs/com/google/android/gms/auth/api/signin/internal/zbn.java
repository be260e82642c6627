// Stand-in for Google Sign-In's internal account store, one per application context: zbb is the
// signed-in account (null = signed out). A new application (a new Robolectric test) gets a new one.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class zbn {
	private static zbn instance;

	private final Context app;
	public GoogleSignInAccount zbb;

	private zbn(Context app) {
		this.app = app;
	}

	public static synchronized zbn zbc(Context context) {
		Context app = context.getApplicationContext();
		if (app == null) app = context;
		if (instance == null || instance.app != app) instance = new zbn(app);
		return instance;
	}

	public static synchronized zbn current() {
		return instance;
	}
}
