/* Stand-in for Google Play games' BaseGameUtils (headless), on AndEngine's BaseGameActivity:
 * the player's sign-in. A sign-in the player asks for succeeds at once. */
package com.google.example.games.basegameutils;

public abstract class BaseGameActivity extends org.andengine.ui.activity.BaseGameActivity {

	private boolean signedIn;

	protected boolean isSignedIn() {
		return signedIn;
	}

	protected void beginUserInitiatedSignIn() {
		signedIn = true;
		onSignInSucceeded();
	}

	public void onSignInSucceeded() {
	}

	public abstract void onSignInFailed();
}
