// Stand-in for Google Sign-In's GoogleSignIn. A result Intent succeeds only if it carries an account
// under "googleSignInAccount"; that account is then remembered in the current zbn.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
	public static final String EXTRA_ACCOUNT = "googleSignInAccount";

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient(activity);
	}

	@SuppressWarnings("deprecation")
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		Object account = data == null ? null : data.getSerializableExtra(EXTRA_ACCOUNT);
		if (!(account instanceof GoogleSignInAccount)) return failed();
		zbn store = zbn.current();
		if (store != null) {
			synchronized (store) {
				store.zbb = (GoogleSignInAccount) account;
			}
		}
		return Tasks.forResult((GoogleSignInAccount) account);
	}

	static <T> Task<T> failed() {
		return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
	}
}
