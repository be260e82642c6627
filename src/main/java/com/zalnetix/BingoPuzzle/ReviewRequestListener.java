package com.zalnetix.BingoPuzzle;

import android.content.Intent;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzc;
import com.google.android.play.core.review.zzd;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.zzi;
import com.google.android.play.core.tasks.zzm;

/**
 * On success, this either completes a task at once or starts PlayCoreDialogWrapperActivity. In
 * both cases a ReviewFlowListener receives the final result. On failure, it only logs.
 */
public final class ReviewRequestListener implements OnCompleteListener {
    public final MyGame game;
    public final zzd manager;

    public ReviewRequestListener(MyGame game, zzd manager) {
        this.game = game;
        this.manager = manager;
    }

    @Override
    public final void onComplete(zzm zzmVar) {
        MyGame reviewActivity = this.game;
        zzd reviewManager = this.manager;
        if (zzmVar.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) zzmVar.getResult();
            zzm<Void> task;
            // In this branch no activity is started, and the task is completed with a null result.
            if (reviewInfo.zzb()) {
                task = new zzm<>();
                task.zzb(null);
            } else {
                Intent intent = new Intent(reviewActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.zza());
                // Passes the current window's system UI visibility flags to the started activity.
                intent.putExtra("window_flags", reviewActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                zzi<Void> zzi = new zzi<>();
                intent.putExtra("result_receiver", new zzc(reviewManager.zzb, zzi));
                reviewActivity.startActivity(intent);
                task = zzi.zza;
            }
            task.addOnCompleteListener(new ReviewFlowListener(reviewActivity));
        } else {
            Exception exception = zzmVar.getException();
            // If the failed task carries no exception, this throws a NullPointerException before
            // the log call.
            exception.getClass();
            Log.d("ReviewManager", exception.getMessage());
        }
    }
}
