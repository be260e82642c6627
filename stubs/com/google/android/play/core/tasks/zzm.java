// Stand-in for Play Core's concrete Task: completed by zzb, never failed. Listeners
// added before completion run on the completing thread; those added after run at once.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

public class zzm<ResultT> extends Task<ResultT> {
	private boolean complete;
	private ResultT result;
	private final List<OnCompleteListener<ResultT>> listeners = new ArrayList<>();

	public void zzb(ResultT value) {
		List<OnCompleteListener<ResultT>> pending;
		synchronized (this) {
			if (complete) return;
			complete = true;
			result = value;
			pending = new ArrayList<>(listeners);
			listeners.clear();
		}
		for (OnCompleteListener<ResultT> l : pending) l.onComplete(this);
	}

	@Override
	public synchronized boolean isSuccessful() {
		return complete;
	}

	@Override
	public synchronized ResultT getResult() {
		return result;
	}

	@Override
	public Exception getException() {
		return null;
	}

	@Override
	public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
		synchronized (this) {
			if (!complete) {
				listeners.add(listener);
				return this;
			}
		}
		listener.onComplete(this);
		return this;
	}
}
