/*
 * Reads an amount and an order id, starts a payment through OrderManager.recharge, and returns
 * {ret}. ret is 0 when the payment was started, -2 when fewer than two arguments arrive, and -1
 * when reading them or recharge throws. The payment outcome arrives later as a BillSuccess or
 * BillFail status event. Unlike Init, no msg is set.
 */
package org.bridetra.ane.funs.bridetra;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class PayOrder implements FREFunction{

	public static final String TAG = "org.ane.funs.dk.PayOrder";
	private FREContext _context;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		_context = context;
		FREObject result;
		int ret = 0;
		Log.d(TAG, "pay begin");
		
		if( args.length < 2 )
		{
			Log.d(TAG, "pay 参数错误");
			ret = -2;
		}
		else
		{
			try {
				// Whole currency units; recharge multiplies the value by 100 to get cents.
				int money = args[0].getAsInt();
				String orderId = args[1].getAsString();
				Log.d(TAG, "pay amount=" + money + "#orderId=" + orderId);
				OrderManager orderMgr = OrderManager.getInstance(_context);
				orderMgr.recharge(money, orderId);
			
				ret = 0;

				
			} catch (Exception e) {
				Log.d(
						TAG
						, "pay exception e="
								+ e.getMessage()
								+ "#el="
								+ e.getLocalizedMessage()
								+ "#es="
								+ e.toString()
								+ "#eh="
								+ e.hashCode()
								+ "#ec="
								+ e.getCause()
					 );
				ret = -1;
			}
		}
		try{
			result = FREObject.newObject("Object", null);
			result.setProperty("ret", FREObject.newObject(ret));
		}
		catch (Exception ex)
		{
			result = null;
		}

		return result;
	}

}
