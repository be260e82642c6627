// Stand-in for Play Core's review ResultReceiver: any result completes the zzi's task successfully.
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import com.google.android.play.core.tasks.zzi;

public class zzc extends ResultReceiver {
	private final zzi<Void> source;

	public zzc(Handler handler, zzi<Void> source) {
		super(handler);
		this.source = source;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		source.zza.zzb(null);
	}
}
