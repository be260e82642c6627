/*
 * Handles the result of a review-info request. On success it gets a Void task and attaches
 * ReviewFlowListener to it. The task either is handed null at once or comes from the source tied
 * to a launched PlayCoreDialogWrapperActivity. On failure it logs the exception message under the
 * tag "ReviewManager".
 */
package com.zalnetix.BingoPuzzle;

import android.content.Intent;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzc;
import com.google.android.play.core.review.zzd;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.zzi;
import com.google.android.play.core.tasks.zzm;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final MyGame game;
    public final zzd manager;

    public ReviewRequestListener(MyGame game, zzd manager) {
        this.game = game;
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> request) {
        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = request.getResult();
            zzm<Void> task;
            // When reviewInfo.zzb() is true, no activity is started and the zzm task is handed
            // null through zzb directly.
            if (reviewInfo.zzb()) {
                task = new zzm<>();
                task.zzb(null);
            } else {
                Intent intent = new Intent(game, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.zza());
                // The decor view's current system UI visibility flags go to the launched activity
                // as the window_flags extra.
                intent.putExtra("window_flags", game.getWindow().getDecorView().getWindowSystemUiVisibility());
                zzi<Void> source = new zzi<>();
                // The result receiver is built from manager.zzb and the same source whose zza task
                // is taken below, and that task is the one ReviewFlowListener waits on.
                intent.putExtra("result_receiver", new zzc(manager.zzb, source));
                game.startActivity(intent);
                task = source.zza;
            }
            // Both branches reach this point, so ReviewFlowListener is attached whether or not an
            // activity was launched.
            task.addOnCompleteListener(new ReviewFlowListener(game));
        } else {
            Exception exception = request.getException();
            exception.getClass();
            Log.d("ReviewManager", exception.getMessage());
        }
    }
}
