/*
 * Runs one sign-in as a short-lived activity. A failed SDK login ends at once, and a successful
 * one fetches user info on a new thread, since Android refuses network reads on the main thread.
 * Both paths end in complete, which posts back to the UI thread so the listener runs there and the
 * activity then finishes.
 */
package org.bridetra.ane;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.bridetra.ane.funs.bridetra.OrderManager;

/**
 * Started by OrderManager.doLogin: signs in through the SDK, fetches the account's user info from
 * the extra loginUrl off the main thread, hands the body ("" on any failure) to the listener that
 * doLogin kept, and finishes.
 */
public class AccountLoginActivity extends Activity {

	public static final String TAG = "org.bridetra.ane.AccountLoginActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String loginUrl = getIntent().getStringExtra("loginUrl");
		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				if (resultCode != 0) {
					Log.d(TAG, "login failed: " + resultDesc);
					complete("");
					return;
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						complete(fetchUserInfo(loginUrl));
					}
				}).start();
			}
		});
	}

	private void complete(final String userInfo) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OrderManager.getInstance(null).mLoginListener.onLoginComplete(userInfo);
				finish();
			}
		});
	}

	private static String fetchUserInfo(String loginUrl) {
		try {
			URL url = new URL(loginUrl + "?uid=" + URLEncoder.encode(BDGameSDK.getLoginUid(), "UTF-8")
					+ "&token=" + URLEncoder.encode(BDGameSDK.getLoginAccessToken(), "UTF-8"));
			try (Scanner scanner = new Scanner(url.openStream(), "UTF-8")) {
				// The \A delimiter matches only at the start of the input, so next() returns the
				// whole body as one token; an empty body has no token and gives "".
				return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
			}
		} catch (IOException ex) {
			// A malformed loginUrl also lands here, and so does an HTTP error status, which
			// openStream reports as an IOException.
			Log.d(TAG, "user info fetch failed: " + ex.getMessage());
			return "";
		}
	}
}
