// Stand-in for Play Core's OnCompleteListener: called with the completed task.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
	void onComplete(Task<ResultT> task);
}
