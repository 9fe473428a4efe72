/*
 * Forwards an ActionScript pause call to OrderManager's ad page and analytics pause handling.
 */
package org.bridetra.ane.funs.bridetra;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class onPause implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		OrderManager.getInstance(context).onPause();

		return null;
	}
}
