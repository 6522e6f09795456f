/*
 * Builds GameBalanceActivity through Robolectric's full activity lifecycle and checks that its
 * layout holds an EditText under R.id.editText.
 */
package com.stfalcon.galaxyrecon;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameBalanceActivityTest {

	@Test
	public void showsBalanceLayoutWithItsEditText() {
		GameBalanceActivity activity = Robolectric.buildActivity(GameBalanceActivity.class).setup().get();
		assertTrue(activity.findViewById(R.id.editText) instanceof EditText);
	}
}
