/*
 * When a review flow task finishes successfully, stores true under "isReviewFlow" in the game's
 * shared preferences; a failed task leaves the preference as it was.
 */
package com.zalnetix.BingoPuzzle;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewFlowListener implements OnCompleteListener<Void> {
    public final MyGame game;

    public ReviewFlowListener(MyGame game) {
        this.game = game;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            game.prefs.edit().putBoolean("isReviewFlow", true).apply();
        }
    }
}
