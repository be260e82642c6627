// Stand-in for Google Sign-In's GoogleSignInClient: silent sign-in succeeds only with the account
// remembered in zbn.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

	private final Context context;

	GoogleSignInClient(Context context) {
		this.context = context;
		zbn.zbc(context);
	}

	public Intent getSignInIntent() {
		// A bare action Intent; the real client's sign-in Intent also carries its options.
		return new Intent(ACTION_SIGN_IN);
	}

	public Task<GoogleSignInAccount> silentSignIn() {
		zbn store = zbn.zbc(context);
		synchronized (store) {
			return store.zbb != null ? Tasks.forResult(store.zbb) : GoogleSignIn.failed();
		}
	}
}
