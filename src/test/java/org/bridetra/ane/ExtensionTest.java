/*
 * Drives the extension through its named functions and checks what each call returns and which
 * status events it dispatches, with the stub SDK and the local user-info server behind it.
 */
package org.bridetra.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREContext.StatusEvent;
import com.baidu.gamesdk.BDGameSDK;

import java.util.List;
import java.util.Set;

import org.bridetra.ane.common.LoginListener;
import org.bridetra.ane.context.BridetraCont;
import org.junit.Test;

public class ExtensionTest extends HostTestBase {

	@Test
	public void loadGivesTheSixFunctions() {
		assertTrue(context instanceof BridetraCont);
		assertEquals(Set.of("INIT", "LOGIN", "PAY_ORDER", "EXIT", "onResume", "onPause"), functions.keySet());
	}

	@Test
	public void initStartsTheSdk() throws Exception {
		assertEquals("{ret=0, msg=OK}", call("INIT", 1234, "somekey", server.url()).toString());
		assertEquals(List.of(new StatusEvent("InitSuccess", "")), context.statusEvents);
	}

	@Test
	public void initRefusesBadArgs() throws Exception {
		// Two args give ret -2, and a String as the first argument gives ret -1; neither
		// dispatches an event.
		assertEquals("{ret=-2, msg=OK}", call("INIT", 1234, "somekey").toString());
		assertEquals("{ret=-1, msg=OK}", call("INIT", "1234", "somekey", server.url()).toString());
		// The stub SDK refuses an empty appKey, so InitFail is the only event.
		call("INIT", 1234, "", server.url());
		assertEquals(List.of(new StatusEvent("InitFail", "")), context.statusEvents);
	}

	@Test
	public void loginHandsOnTheDeviceToken() throws Exception {
		init();
		assertEquals("{ret=0, msg=OK}", call("LOGIN").toString());
		// The level is the device_token that the user-info server built from the SDK's uid and
		// token.
		assertEquals(new StatusEvent("LoginFinishSuccess", BDGameSDK.getLoginUid() + "." + BDGameSDK.getLoginAccessToken()),
				lastEvent());
	}

	@Test
	public void loginFailures() throws Exception {
		// Before any INIT the stub SDK refuses login.
		call("LOGIN");
		call("INIT", 1234, "somekey", server.url().replace("userinfo", "nothing"));
		// The address now names a path the server does not serve, so the fetch fails; the direct
		// listener call below shows that a body without data fails too.
		call("LOGIN");
		((LoginListener) functions.get("LOGIN")).onLoginComplete("{\"error\":\"no data\"}");
		StatusEvent failed = new StatusEvent("LoginFinishFail", "");
		assertEquals(List.of(failed, new StatusEvent("InitSuccess", ""), failed, failed), context.statusEvents);
	}
}
