package org.bridetra.ane;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

import org.bridetra.ane.funs.bridetra.OrderManager;

/**
 * Started by OrderManager.init: initialises the SDK with the extras mAppId and mAppKey, reports the
 * outcome through OrderManager.initEventDispatch, and finishes.
 */
public class InitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		BDGameSDK.init(extras.getInt("mAppId"), extras.getString("mAppKey"), new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				OrderManager.getInstance(null).initEventDispatch(resultCode == 0);
				finish();
			}
		});
	}
}
