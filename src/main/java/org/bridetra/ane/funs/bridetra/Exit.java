/*
 * Handles the exit call by logging out and shutting down the game SDK through the shared
 * OrderManager. As a login listener, it turns a JSON user-info string into a switch-account
 * success or failure event on the context from the latest call.
 */
package org.bridetra.ane.funs.bridetra;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.bridetra.ane.common.LoginListener;
import org.json.JSONException;
import org.json.JSONObject;

public class Exit implements FREFunction, LoginListener{

	public static final String TAG = "org.dk.ane.funs.dk.Exit";
	private FREContext _context;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// _context is set only here, so onLoginComplete reports to the context of the most recent
		// call.
		_context = context;
		OrderManager.getInstance(_context).exit();
		return null;
	}
	@Override
	public void onLoginComplete(String userInfo) {
		// For {"data":{"device_token":"abc"}} the success event carries "abc". Input that is
		// empty, null, not JSON, or missing either key sends a failure with an empty payload.
		if(userInfo != null && userInfo.length() > 0) {
			try {
				JSONObject jsonObj = new JSONObject(userInfo);
				userInfo = jsonObj.getJSONObject("data").getString("device_token");
				
				_context.dispatchStatusEventAsync(OrderManager.SWITCH_ACCOUNT_SUCCESS_STATUS, userInfo);
			}
			catch (JSONException ex) {
				ex.printStackTrace();
				_context.dispatchStatusEventAsync(OrderManager.SWITCH_ACCOUNT_FAIL_STATUS, "");
			}
		}
		else {
			_context.dispatchStatusEventAsync(OrderManager.SWITCH_ACCOUNT_FAIL_STATUS, "");
		}
	}
}
