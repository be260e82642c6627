// Stand-in for Play Core's ReviewManager: requestReviewFlow succeeds at once; zzb is the handler that
// ReviewRequestListener's result receiver runs on.
package com.google.android.play.core.review;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.zzm;

public class zzd implements ReviewManager {
	public final Handler zzb = new Handler(Looper.getMainLooper());
	private final Context context;

	zzd(Context context) {
		this.context = context;
	}

	@Override
	public Task<ReviewInfo> requestReviewFlow() {
		zzm<ReviewInfo> task = new zzm<>();
		task.zzb(new ReviewInfo(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
		return task;
	}
}
