// Stand-in for Play Core's task completion source: zza is the task it completes.
package com.google.android.play.core.tasks;

public class zzi<ResultT> {
	public final zzm<ResultT> zza = new zzm<>();
}
