// Stand-in for Google Sign-In's GoogleSignInAccount: an empty, Serializable account token.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
	private static final long serialVersionUID = 1L;

	public GoogleSignInAccount() {}
}
