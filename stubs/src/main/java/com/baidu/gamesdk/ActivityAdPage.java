package com.baidu.gamesdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game SDK's ad page. It has no ad to show, so a resumed page closes at once; it
 * keeps what it was told in told.
 */
public class ActivityAdPage {

	public interface Listener {
		void onClose();
	}

	public static final List<String> told = new ArrayList<String>();
	private final Listener listener;

	public ActivityAdPage(Activity activity, Listener listener) {
		this.listener = listener;
	}

	public void onStop() {
		told.add("stop");
	}

	public void onPause() {
		told.add("pause");
	}

	public void onResume() {
		told.add("resume");
		listener.onClose();
	}

	public void onDestroy() {
		told.add("destroy");
	}
}
