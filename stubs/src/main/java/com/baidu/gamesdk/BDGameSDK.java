package com.baidu.gamesdk;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

/**
 * Stand-in for the game SDK's sign-in and billing service; no service stands behind it. Init
 * refuses an appId below 1 or an empty appKey, login refuses until init has passed, and pay answers
 * unpaid (-31) unless a test sets payResultCode. The listeners it is given stay reachable so a test
 * can fire them.
 */
public class BDGameSDK {

	public static int payResultCode = -31;
	public static PayOrderInfo lastOrder;
	public static IResponse<Void> sessionInvalidListener;
	public static IResponse<Void> changeAccountListener;
	private static boolean initialized;
	private static String loginUid;
	private static String loginAccessToken;

	public static void init(int appId, String appKey, IResponse<Void> response) {
		initialized = appId >= 1 && appKey != null && appKey.length() > 0;
		response.onResponse(initialized ? 0 : -10, initialized ? "init done" : "bad appId or appKey", null);
	}

	public static void login(IResponse<Void> response) {
		if (!initialized) {
			response.onResponse(-21, "not initialised", null);
			return;
		}
		loginUid = UUID.randomUUID().toString();
		loginAccessToken = UUID.randomUUID().toString();
		response.onResponse(0, "signed in", null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	public static void logout() {
		loginUid = null;
		loginAccessToken = null;
	}

	public static void destroy() {
		logout();
		initialized = false;
	}

	public static void pay(PayOrderInfo order, String extInfo, IResponse<PayOrderInfo> response) {
		lastOrder = order;
		response.onResponse(payResultCode, payResultCode == 0 ? "paid" : "not paid", order);
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}
}
