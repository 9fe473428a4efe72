package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AIR runtime's FREContext. The host hands it the activity, and reads the status
 * events that the extension dispatches from statusEvents.
 */
public abstract class FREContext {

	public record StatusEvent(String code, String level) {}

	public final List<StatusEvent> statusEvents = Collections.synchronizedList(new ArrayList<StatusEvent>());
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(new StatusEvent(code, level));
	}
}
