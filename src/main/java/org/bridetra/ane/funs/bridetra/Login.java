/*
 * Starts the login screen and returns at once with {ret, msg}. The actual login result arrives
 * later through onLoginComplete, which OrderManager's stored listener reference points to. That
 * callback pulls data.device_token out of the JSON user info. It sends LoginFinishSuccess with the
 * token, or LoginFinishFail with an empty string when the input is empty or malformed.
 */
package org.bridetra.ane.funs.bridetra;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.bridetra.ane.common.LoginListener;
import org.json.JSONException;
import org.json.JSONObject;

public class Login implements FREFunction, LoginListener {

    public static final String TAG = "org.dk.ane.funs.dk.Login";
    private FREContext _context;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // Stored because onLoginComplete runs after call has returned and needs this context to
        // dispatch.
        _context = context;
        FREObject result;
        int ret = 0;

        try {
            OrderManager orderMgr = OrderManager.getInstance(_context);
            // Passing this makes this object the listener that receives the user info. doLogin
            // catches its own exceptions, so ret -1 comes mainly from getInstance failing.
            orderMgr.doLogin(this);

            // 0 means only that the login screen was requested, not that the user signed in.
            ret = 0;


        } catch (Exception e) {
            Log.d(TAG, "exception:" + e.getMessage());
            ret = -1;
        }

        try {
            result = FREObject.newObject("Object", null);
            result.setProperty("ret", FREObject.newObject(ret));
            result.setProperty("msg", FREObject.newObject("OK"));
        } catch (Exception ex) {
            result = null;
        }

        return result;
    }

    @Override
    public void onLoginComplete(String userInfo) {
        Log.d(TAG, "userInfo:" + userInfo);
        // A null or empty string goes straight to the fail event, with no parse attempt.
        if (userInfo != null && userInfo.length() > 0) {
            try {
                JSONObject jsonObj = new JSONObject(userInfo);
                userInfo = jsonObj.getJSONObject("data").getString("device_token");

                _context.dispatchStatusEventAsync(OrderManager.LOGIN_SUCCESS_STATUS, userInfo);
            } catch (JSONException ex) {
                Log.d(TAG, "exception:" + ex.getMessage());
                _context.dispatchStatusEventAsync(OrderManager.LOGIN_FAILED_STATUS, "");
            }
        } else {
            _context.dispatchStatusEventAsync(OrderManager.LOGIN_FAILED_STATUS, "");
        }
    }
}
