/*
 * Exposes six native functions to ActionScript, each stored under the name of its enum constant,
 * so the caller uses strings such as "INIT" or "onResume". The tag is used for logging and as the
 * payload of the dispose event sent by the base class.
 */
package org.bridetra.ane.context;

import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import org.bridetra.ane.funs.bridetra.Exit;
import org.bridetra.ane.funs.bridetra.Init;
import org.bridetra.ane.funs.bridetra.Login;
import org.bridetra.ane.funs.bridetra.PayOrder;
import org.bridetra.ane.funs.bridetra.onPause;
import org.bridetra.ane.funs.bridetra.onResume;

public class BridetraCont extends ContextBase {

    public static final String TAG = "org.bridetra.ane.context.BridetraCont";

    /**
     * Each constant's toString() is its declared name, so these spellings, mixed case included,
     * are the exact function names ActionScript must call.
     */
    public enum FUNS {
        INIT,
        LOGIN,
        PAY_ORDER,
        EXIT,
        onResume,
        onPause
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map with new function objects is built on every call, so no function object is
        // shared between maps.
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();
        map.put(FUNS.INIT.toString(), new Init());
        map.put(FUNS.LOGIN.toString(), new Login());
        map.put(FUNS.PAY_ORDER.toString(), new PayOrder());
        map.put(FUNS.EXIT.toString(), new Exit());
        map.put(FUNS.onResume.toString(), new onResume());
        map.put(FUNS.onPause.toString(), new onPause());
        return map;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
