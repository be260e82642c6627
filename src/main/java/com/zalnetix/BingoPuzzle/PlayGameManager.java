/*
 * Manages Google Play Games sign-in and the leaderboard and achievement clients for one Activity.
 * Sign-in runs either silently or through the sign-in screen, which is started with request code
 * 9001. Both results reach SignInListener, which calls onConnected or onDisconnected. Those two
 * methods set or clear both clients and switch signInButton and signInView between visible and
 * gone. Interactive sign-in completes only if the activity passes its onActivityResult to this
 * class. Leaderboard and achievement calls act only while a client is set.
 */
package com.zalnetix.BingoPuzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class PlayGameManager {

    /**
     * Built in the constructor with the default games sign-in options; it is used for both silent
     * and interactive sign-in.
     */
    public GoogleSignInClient mGoogleSignInClient = null;
    // Client used to unlock achievements and manage leaderboards and achievements.
    public LeaderboardsClient mLeaderboardsClient;
    public AchievementsClient mAchievementsClient;


    public Activity activity;
    public SignInButton signInButton;

    /**
     * Shown while signed in, while signInButton is hidden; the reverse holds while signed out.
     */
    public View signInView;


    /**
     * Both clients are built from the same account before the views are switched.
     */
    public final void onConnected(GoogleSignInAccount googleSignInAccount) {
        mLeaderboardsClient = Games.getLeaderboardsClient(activity, googleSignInAccount);

        mAchievementsClient = Games.getAchievementsClient(activity,googleSignInAccount);

        if(signInButton!=null)signInButton.setVisibility(View.GONE);
        if(signInView!=null)signInView.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing both clients makes later leaderboard and achievement calls fall back to their
     * signed-out branches.
     */
    public final void onDisconnected() {
        mAchievementsClient = null;
        mLeaderboardsClient = null;

        if(signInButton!=null)signInButton.setVisibility(View.VISIBLE);
        if(signInView!=null)signInView.setVisibility(View.GONE);
    }

    /**
     * signInButton must be non-null here, because its click listener is installed without a check.
     */
    public PlayGameManager(Activity activity, SignInButton signInButton, View signInView) {
        this.activity = activity;
        this.signInButton = signInButton;
        this.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });

        this.signInView =signInView;

        mGoogleSignInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
    }

    public void signIn() {
        // The request code must match the one checked in onActivityResult.
        activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), 9001);

    }

    /**
     * Silent sign-in; SignInListener connects or disconnects with its result.
     */
    public void signInSilently() {
        // The listener is registered against the activity, so the Tasks API drops it when the
        // activity stops.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(activity, new SignInListener(this));
    }

    /**
     * The sign-in screen's result (request 9001) is handed to SignInListener the same way.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, including the 9004 used when the leaderboard is shown.
        if (requestCode == 9001) {
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener(new SignInListener(this));
        }
    }

    /**
     * Fetches the leaderboard intent asynchronously and starts it on success. Without a client, it
     * starts interactive sign-in instead.
     */
    public void showLeaderboard(String id) {

        if (mLeaderboardsClient != null) {

            mLeaderboardsClient.getLeaderboardIntent(id).addOnSuccessListener(
                    new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            activity.startActivityForResult(intent, 9004);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    String errorString = activity.getString(R.string.leaderboards_exception);
                    // Stays 0 unless the failure is an ApiException.
                    int statusCode = 0;
                    if (e instanceof ApiException) {
                        statusCode = ((ApiException) e).getStatusCode();
                    }
                    String resultString = activity.getString(R.string.status_exception_error,
                            errorString, statusCode, e);
                    // Any failure is treated as signed out, and the dialog is shown only if the
                    // activity is not finishing.
                    onDisconnected();
                    if (!activity.isFinishing()) {
                        new AlertDialog.Builder(activity)
                                .setMessage(resultString)
                                .setNeutralButton(android.R.string.ok, null)
                                .show();
                    }

                }
            });
        }else{
            signIn();
        }
    }

    /**
     * The submit result is not observed. Without a client, only the sign-in button is shown, and
     * the score is not kept.
     */
    public void submitLeaderboardScore(String id, int score) {
        if (mLeaderboardsClient != null) {
            mLeaderboardsClient.submitScore(id, score);
        }else{
            if(signInButton!=null)signInButton.setVisibility(View.VISIBLE);
            if(signInView!=null)signInView.setVisibility(View.GONE);
        }
    }

    /**
     * The unlock is fire-and-forget. Without a client, the sign-in button is shown and the unlock
     * is dropped.
     */
    public void unlockAchievements(String id) {

        if (mAchievementsClient != null) {
            mAchievementsClient.unlock(id);
        }else{
            if(signInButton!=null)signInButton.setVisibility(View.VISIBLE);
            if(signInView!=null)signInView.setVisibility(View.GONE);
        }
    }

}
