/*
 * Stand-in for the RevMob ad service, which is not rebuilt here: it shows no ad and logs each
 * request.
 */
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {
	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	public void showPopup(Activity activity) {
		Log.i("RevMob", "popup requested by " + activity.getLocalClassName() + "; no ad shown");
	}
}
