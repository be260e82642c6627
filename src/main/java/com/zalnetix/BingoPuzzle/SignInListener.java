/*
 * Receives the outcome of a sign-in task, whether silent or interactive, and reports it to its
 * PlayGameManager. A successful task passes its account to onConnected, and any failed task calls
 * onDisconnected. It keeps no state besides that manager.
 */
package com.zalnetix.BingoPuzzle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SignInListener implements OnCompleteListener<GoogleSignInAccount> {
    public final PlayGameManager playGameManager;

    public SignInListener(PlayGameManager playGameManager) {
        this.playGameManager = playGameManager;
    }

    public void onComplete(Task<GoogleSignInAccount> task) {
        if (task.isSuccessful()) {
            GoogleSignInAccount signInAccount = task.getResult();
            playGameManager.onConnected(signInAccount);
        } else {
            playGameManager.onDisconnected();
        }
    }
}
