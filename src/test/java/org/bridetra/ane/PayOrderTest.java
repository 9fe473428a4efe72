/*
 * Checks that PAY_ORDER builds the SDK order from its arguments and maps pay result codes to
 * status events.
 */
package org.bridetra.ane;

import static org.junit.Assert.assertEquals;

import com.adobe.fre.FREContext.StatusEvent;
import com.baidu.gamesdk.BDGameSDK;

import org.junit.Test;

public class PayOrderTest extends HostTestBase {

	@Test
	public void payHandsTheSdkTheOrder() throws Exception {
		assertEquals("{ret=0}", call("PAY_ORDER", 6, "order-1").toString());
		// 6 becomes 600 cents, and the product name comes from neither argument.
		assertEquals(600, BDGameSDK.lastOrder.getTotalPriceCent());
		assertEquals("order-1", BDGameSDK.lastOrder.getCooperatorOrderSerial());
		assertEquals("勾玉", BDGameSDK.lastOrder.getProductName());
		// No INIT came first, yet pay is still called; the default code -31 gives BillFail.
		assertEquals(new StatusEvent("BillFail", ""), lastEvent());
	}

	@Test
	public void payMapsTheSdkResult() throws Exception {
		BDGameSDK.payResultCode = 0;
		call("PAY_ORDER", 6, "order-1");
		assertEquals(new StatusEvent("BillSuccess", ""), lastEvent());
		BDGameSDK.payResultCode = -30;
		call("PAY_ORDER", 6, "order-2");
		assertEquals(new StatusEvent("BillFail", "cancel"), lastEvent());
		BDGameSDK.payResultCode = -1;
		call("PAY_ORDER", 6, "order-3");
		// Code -1 adds no event.
		assertEquals(2, context.statusEvents.size());
	}

	@Test
	public void payNeedsTwoArgs() throws Exception {
		assertEquals("{ret=-2}", call("PAY_ORDER", 6).toString());
	}
}
