/*
 * Base for extension contexts: on dispose it logs and sends a "dispose" status event carrying the
 * subclass tag.
 */
package org.bridetra.ane.context;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.Map;

public abstract class ContextBase extends FREContext{

	@Override
	public void dispose()
	{
		Log.d(getTag(), "dispose");
		this.dispatchStatusEventAsync("dispose", getTag());
	}


	abstract public String getTag();

	@Override
	public Map<String, FREFunction> getFunctions() {
		// Subclasses override this to return their functions.
		return null;
	}
	
}
