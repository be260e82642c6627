// Stand-in for Play Games' LeaderboardsClient: keeps each leaderboard's best score in bestScores;
// getLeaderboardIntent gives an Intent VIEW_LEADERBOARD with extra "leaderboardId".
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LeaderboardsClient {
	public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";

	public final Map<String, Long> bestScores = new ConcurrentHashMap<>();

	LeaderboardsClient() {}

	public void submitScore(String leaderboardId, long score) {
		bestScores.merge(leaderboardId, score, Math::max);
	}

	public Task<Intent> getLeaderboardIntent(String leaderboardId) {
		return Tasks.forResult(new Intent(ACTION_VIEW_LEADERBOARD).putExtra("leaderboardId", leaderboardId));
	}
}
