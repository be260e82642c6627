package com.zalnetix.BingoPuzzle;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.zzm;

public final class ReviewFlowListener implements OnCompleteListener {
    public final MyGame game;

    public ReviewFlowListener(MyGame game) {
        this.game = game;
    }

    @Override
    public final void onComplete(zzm zzm) {
        MyGame reviewActivity = this.game;
        if (zzm.isSuccessful()) {
            // The flag is written only on success; a failed task leaves the preference unchanged.
            reviewActivity.prefs.edit().putBoolean("isReviewFlow", true).apply();
        }
    }
}
