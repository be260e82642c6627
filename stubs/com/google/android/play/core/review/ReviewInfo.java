// Stand-in for Play Core's ReviewInfo: never "already done" (zzb false); zza is the confirmation PendingIntent.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfo {
	private final PendingIntent pendingIntent;

	ReviewInfo(PendingIntent pendingIntent) {
		this.pendingIntent = pendingIntent;
	}

	public PendingIntent zza() {
		return pendingIntent;
	}

	public boolean zzb() {
		return false;
	}
}
