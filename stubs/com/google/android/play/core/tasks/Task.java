// Stand-in for Play Core's Task: the result of an asynchronous Play Core call.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
	public abstract boolean isSuccessful();

	public abstract ResultT getResult();

	public abstract Exception getException();

	public abstract Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener);
}
