package com.baidu.gamesdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game SDK's analytics: it sends nothing, and keeps what it was told in told. */
public class ActivityAnalytics {

	public static final List<String> told = new ArrayList<String>();

	public ActivityAnalytics(Activity activity) {
	}

	public void onPause() {
		told.add("pause");
	}

	public void onResume() {
		told.add("resume");
	}
}
