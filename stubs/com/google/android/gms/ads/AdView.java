/* Stand-in for AdMob (headless): a banner view that shows nothing; no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
