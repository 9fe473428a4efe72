package org.bridetra.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import org.bridetra.ane.context.BridetraCont;

/**
 * The initializer that extension.xml names: the AIR runtime creates it and asks it for the context.
 */
public class BridetraExtension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		return new BridetraCont();
	}

	@Override
	public void dispose() {
	}
}
