// Stand-in for Play Games' AchievementsClient: records unlocked achievement ids in unlocked.
package com.google.android.gms.games;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AchievementsClient {
	public final Set<String> unlocked = Collections.synchronizedSet(new LinkedHashSet<>());

	AchievementsClient() {}

	public void unlock(String achievementId) {
		unlocked.add(achievementId);
	}
}
