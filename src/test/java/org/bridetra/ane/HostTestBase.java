/*
 * Gives each test a freshly loaded context, its function map and a running user-info server, after
 * clearing the static state that the stubs and OrderManager keep between tests.
 */
package org.bridetra.ane;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREContext.StatusEvent;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;

import java.lang.reflect.Field;
import java.util.Map;

import org.bridetra.ane.funs.bridetra.OrderManager;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import userinfo.UserInfoServer;

/** Loads the extension as AirHostExample does, on a fresh OrderManager and SDK, beside a user-info server. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {

	protected FREContext context;
	protected Map<String, FREFunction> functions;
	protected UserInfoServer server;

	@Before
	public void load() throws Exception {
		// OrderManager keeps the first context for good, so each test drops the last test's.
		Field instance = OrderManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// destroy signs out and clears the stub's init flag, so no test starts initialised or
		// signed in.
		BDGameSDK.destroy();
		// PayOrderTest changes the pay result, so the unpaid default is put back here.
		BDGameSDK.payResultCode = -31;
		// The told lists are static and would otherwise keep entries from earlier tests.
		ActivityAdPage.told.clear();
		ActivityAnalytics.told.clear();
		context = AirHostExample.load(Robolectric.buildActivity(Activity.class).setup().get());
		functions = context.getFunctions();
		server = UserInfoServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected FREObject call(String name, Object... args) throws Exception {
		// Also runs any activity the function started, for up to about five seconds, so its events
		// are present when this returns.
		return AirHostExample.call(functions, context, name, args);
	}

	protected void init() throws Exception {
		// These values pass the stub's check of an appId of at least 1 and a non-empty appKey.
		call("INIT", 1234, "somekey", server.url());
	}

	protected StatusEvent lastEvent() {
		return context.statusEvents.get(context.statusEvents.size() - 1);
	}
}
