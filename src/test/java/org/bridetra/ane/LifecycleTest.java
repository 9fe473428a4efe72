/*
 * Checks pause, resume, exit and dispose, and how the SDK's session and account-switch callbacks
 * turn into status events.
 */
package org.bridetra.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.adobe.fre.FREContext.StatusEvent;
import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;

import java.util.List;

import org.bridetra.ane.context.BridetraCont;
import org.bridetra.ane.funs.bridetra.Exit;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LifecycleTest extends HostTestBase {

	@Test
	public void pauseAndResumeReachTheAdPageAndAnalytics() throws Exception {
		// This test runs without INIT; pause tells the ad page to stop and then pause.
		call("onPause");
		assertEquals(List.of("stop", "pause"), ActivityAdPage.told);
		assertEquals(List.of("pause"), ActivityAnalytics.told);
		call("onResume");
		assertEquals(List.of("stop", "pause", "resume"), ActivityAdPage.told);
		assertEquals(List.of("pause", "resume"), ActivityAnalytics.told);
		assertEquals("继续游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitSignsOutAndDestroys() throws Exception {
		init();
		call("LOGIN");
		call("EXIT");
		// EXIT signs the SDK out, and the ad page hears only destroy because setup cleared told.
		assertNull(BDGameSDK.getLoginUid());
		assertEquals(List.of("destroy"), ActivityAdPage.told);
		call("LOGIN");
		// The stub refuses login only when it is not initialised, so this failure shows that EXIT
		// also reset init.
		assertEquals(new StatusEvent("LoginFinishFail", ""), lastEvent());
	}

	@Test
	public void accountEventsAfterInit() throws Exception {
		init();
		call("LOGIN");
		String firstToken = lastEvent().level();
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		// The session-invalid callback starts an activity, and running it signs in again with new
		// random credentials.
		AirHostExample.runStarted(context);
		StatusEvent relogin = lastEvent();
		assertEquals("LoginFinishSuccess", relogin.code());
		assertEquals(BDGameSDK.getLoginUid() + "." + BDGameSDK.getLoginAccessToken(), relogin.level());
		assertNotEquals(firstToken, relogin.level());
		// Code 0 gives SwitchAccountSuccess with only the access token, -20 gives LoginCancel, and
		// -1 gives LoginFinishFail.
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		BDGameSDK.changeAccountListener.onResponse(-20, "", null);
		BDGameSDK.changeAccountListener.onResponse(-1, "", null);
		// Events 0 and 1 are InitSuccess and the first login.
		assertEquals(List.of(relogin, new StatusEvent("SwitchAccountSuccess", BDGameSDK.getLoginAccessToken()),
				new StatusEvent("LoginCancel", ""), new StatusEvent("LoginFinishFail", "")),
				context.statusEvents.subList(2, 6));
	}

	@Test
	public void exitMapsALoginPayload() throws Exception {
		call("EXIT");
		Exit exit = (Exit) functions.get("EXIT");
		// EXIT dispatched nothing here; as a listener it maps data.device_token to
		// SwitchAccountSuccess and data without one to SwitchAccountFail.
		exit.onLoginComplete("{\"data\":{\"device_token\":\"t1\"}}");
		exit.onLoginComplete("{\"data\":{}}");
		assertEquals(List.of(new StatusEvent("SwitchAccountSuccess", "t1"), new StatusEvent("SwitchAccountFail", "")),
				context.statusEvents);
	}

	@Test
	public void disposeSendsTheTag() {
		context.dispose();
		// dispose sends exactly one event: code dispose, with the context's TAG as its level.
		assertEquals(List.of(new StatusEvent("dispose", BridetraCont.TAG)), context.statusEvents);
	}
}
