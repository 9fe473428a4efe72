/*
 * Reads the app id, key and user-info URL from the first three arguments and hands them to
 * OrderManager.init. It returns an object whose ret is 0 when init was started, -2 when fewer than
 * three arguments arrive, and -1 when reading them or init throws. msg is always "OK".
 */
package org.bridetra.ane.funs.bridetra;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class Init implements FREFunction{

	public static final String TAG = "org.dk.ane.funs.dk.Init";
	private FREContext _context;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		_context = context;
		FREObject result;
		int ret = 0;
		if( args.length < 3 )
		{
			Log.d(TAG, "参数不正确");
			ret = -2;
			
		}
		else
		{
			try {
				// getAsInt throws if the first argument is not a number, which sets ret to -1.
				int appId = args[0].getAsInt();
				String appKey = args[1].getAsString();
				String userInfoUrl = args[2].getAsString();
				OrderManager orderMgr = OrderManager.getInstance(_context);
				orderMgr.init(appId, appKey, userInfoUrl);
			
				ret = 0;

				
			} catch (Exception e) {
				Log.d(TAG, "init exception=" + e.getMessage());
				ret = -1;
			}
		}

		try{
			result = FREObject.newObject("Object", null);
			result.setProperty("ret", FREObject.newObject(ret));
			result.setProperty("msg", FREObject.newObject("OK"));
		}
		catch (Exception ex)
		{
			// If the result object cannot be built, ActionScript receives null instead of a ret
			// code.
			result = null;
		}

		return result;
	}

}
