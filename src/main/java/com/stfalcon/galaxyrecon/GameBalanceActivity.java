/*
 * Displays the balance_activity layout and adds no behavior beyond looking up the editText view.
 */
package com.stfalcon.galaxyrecon;

import android.app.Activity;
import android.os.Bundle;

public class GameBalanceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balance_activity);

		findViewById(R.id.editText);
	}
}
