// Stand-in for Play Core's dialog wrapper activity: shows nothing; sends -1 and an empty Bundle to the
// "result_receiver" extra, then finishes.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
		if (receiver != null) receiver.send(-1, new Bundle());
		finish();
	}
}
