/* Stand-in for Google Play games services (headless): connects when asked, and records the
 * achievements it unlocks and the scores it is given, and logs them as the popups a player would see.
 * Nothing is sent anywhere. */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GamesClient implements GooglePlayServicesClient {

	private final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;
	private boolean connected;

	/** Achievement ids in the order they were unlocked. */
	public final List<String> unlockedAchievements = new ArrayList<String>();
	/** The last score submitted per leaderboard id. */
	public final Map<String, Long> submittedScores = new LinkedHashMap<String, Long>();

	GamesClient(GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks) {
		this.connectionCallbacks = connectionCallbacks;
	}

	@Override
	public void connect() {
		connected = true;
		connectionCallbacks.onConnected(null);
	}

	@Override
	public boolean isConnected() {
		return connected;
	}

	public void unlockAchievement(String id) {
		if (!unlockedAchievements.contains(id)) {
			unlockedAchievements.add(id);
			Log.i("GamesClient", "Achievement unlocked: " + id);
		}
	}

	public void submitScore(String leaderboardId, long score) {
		submittedScores.put(leaderboardId, score);
		Log.i("GamesClient", "Score " + score + " submitted to " + leaderboardId);
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}

	public static class Builder {
		private final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;

		public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks connectedListener,
				GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener) {
			this.connectionCallbacks = connectedListener;
		}

		public Builder setGravityForPopups(int gravity) {
			return this;
		}

		public GamesClient create() {
			return new GamesClient(connectionCallbacks);
		}
	}
}
