/*
 * Bridges the AIR context and the Baidu game SDK as a single shared instance. init stores the app
 * settings, launches InitActivity and registers the SDK's session and account-switch callbacks,
 * and initEventDispatch reports the outcome. doLogin launches AccountLoginActivity with the stored
 * user-info URL. recharge submits a payment, and onPause, onResume and exit forward lifecycle
 * steps to the SDK helpers. Every result reaches ActionScript as a status event on the context the
 * instance was first built with.
 */
package org.bridetra.ane.funs.bridetra;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import org.bridetra.ane.AccountLoginActivity;
import org.bridetra.ane.InitActivity;
import org.bridetra.ane.common.LoginListener;

public class OrderManager {
    private static final String TAG = "org.dk.ane.funs.dk.OrderManager";

    public static String INIT_SUCCESS_STATUS = "InitSuccess";
    public static String INIT_FAIL_STATUS = "InitFail";
    public static String LOGIN_SUCCESS_STATUS = "LoginFinishSuccess";
    public static String LOGIN_FAILED_STATUS = "LoginFinishFail";
    public static String LOGIN_CANCEL_STATUS = "LoginCancel";
    public static String SWITCH_ACCOUNT_SUCCESS_STATUS = "SwitchAccountSuccess";
    public static String SWITCH_ACCOUNT_FAIL_STATUS = "SwitchAccountFail";
    public static String PAY_SUCCESS_STATUS = "BillSuccess";
    public static String PAY_FAIL_STATUS = "BillFail";
    private static OrderManager instance = null;
    public FREContext mContext;
    public int mAppId = 0;
    public String mAppKey = "";
    private Activity mActivity;
    private ActivityAnalytics mActivityAnalytics;
    private ActivityAdPage mActivityAdPage;
    private String mUserInfoUrl = "";
    private Boolean init = false;
    private Boolean login = true;
    // The listener of the last doLogin, which AccountLoginActivity hands the user info.
    public LoginListener mLoginListener;

    /**
     * Needs a context whose getActivity returns the host activity, because the analytics and ad
     * page helpers are bound to that activity.
     */
    protected OrderManager(FREContext context) {
        mContext = context;

        mActivity = mContext.getActivity();

        mActivityAnalytics = new ActivityAnalytics(mActivity);

        mActivityAdPage = new ActivityAdPage(mActivity, new ActivityAdPage.Listener() {
            @Override
            public void onClose() {
                // 广告页关闭时回调
                Toast.makeText(mActivity, "继续游戏", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static OrderManager getInstance(FREContext context) {
        if (null == instance) {
            instance = new OrderManager(context);
        }

        return instance;
    }

    /**
     * Returns the Android OS release string, not an SDK version.
     */
    public String Version() {
        return Build.VERSION.RELEASE;
    }

    /**
     * reqId becomes the event code and result the event level string.
     */
    public void dispatchEvent(String reqId, String result) {
        mContext.dispatchStatusEventAsync(reqId, result);
    }


    /**
     * The listener is stored before launching, so the login screen and the session-expiry callback
     * can both find it. A launch failure is only logged, and no status event is sent here.
     */
    public void doLogin(LoginListener li) {
        Log.d(TAG, "toLogin");
        mLoginListener = li;
        try {
            Intent intent = new Intent(mActivity, AccountLoginActivity.class);

            Bundle extras = new Bundle();
            extras.putString("loginUrl", mUserInfoUrl);
            intent.putExtras(extras);

            mActivity.startActivity(intent);
            mActivity.setResult(Activity.RESULT_CANCELED, intent);
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * Logs out before destroying the SDK, and tears down the ad page in between.
     */
    public void exit() {
        BDGameSDK.logout();
        mActivityAdPage.onDestroy();
        BDGameSDK.destroy();
    }

    /**
     * The values are stored first because doLogin later reads mUserInfoUrl. InitActivity receives
     * the id and key as the "mAppId" and "mAppKey" extras. The try covers only the launch, so the
     * SDK listeners below are registered even if it throws.
     */
    public void init(int appId, String appKey, String userInfoUrl) {

        mAppId = appId;
        mAppKey = appKey;
        mUserInfoUrl = userInfoUrl;

        Log.d(TAG, "init begin");

        try {
            Intent intent = new Intent(mActivity, InitActivity.class);

            Bundle extras = new Bundle();
            extras.putInt("mAppId", mAppId);
            extras.putString("mAppKey", mAppKey);
            intent.putExtras(extras);

            mActivity.startActivity(intent);
            intent.putExtras(extras);
            mActivity.setResult(Activity.RESULT_CANCELED, intent);
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }

        // 如果SDK抛出SessionID失效事件，游戏内需要做的处理
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // The session has expired: sign in again, reported to the last login's listener.
                doLogin(mLoginListener);
            }

        });

        // SDK悬浮球切换账号的回调
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc,
                                   Void extraData) {
                Log.d("login", "setSuspendWindowChangeAccountListener " + resultCode);
                // 0 sends SwitchAccountSuccess with the SDK's current access token, -20 sends
                // LoginCancel, and any other code sends LoginFinishFail.
                switch (resultCode) {
                    case 0:
                        Log.d("login", "SwitchAccountSuccess");
                        String accessToken = BDGameSDK.getLoginAccessToken();
                        mContext.dispatchStatusEventAsync(SWITCH_ACCOUNT_SUCCESS_STATUS, accessToken);
                        break;
                    case -20:
                        mContext.dispatchStatusEventAsync(LOGIN_CANCEL_STATUS, "");
                        break;
                    default:
                        mContext.dispatchStatusEventAsync(LOGIN_FAILED_STATUS, "");
                        break;
                }
            }
        });

    }

    /**
     * Only success sets init. A failure dispatches InitFail and leaves the flag unchanged.
     */
    public void initEventDispatch(Boolean initSucc) {
        if (initSucc) {
            Log.d(TAG, "init success");
            mContext.dispatchStatusEventAsync(INIT_SUCCESS_STATUS, "");
            init = true;
        } else {
            mContext.dispatchStatusEventAsync(INIT_FAIL_STATUS, "");
        }

    }

    /**
     * The ad page is stopped and then paused, and analytics is paused last. onResume restores only
     * the ad page and analytics resume.
     */
    public void onPause() {
        Log.d(TAG, "onStop");
        mActivityAdPage.onStop();

        mActivityAdPage.onPause();
        mActivityAnalytics.onPause();
    }

    public void onResume() {
        Log.d(TAG, "onResume");
        mActivityAdPage.onResume();

        mActivityAnalytics.onResume();
    }

    /**
     * money is in whole units and is converted to cents, so 6 becomes 600. The int product exceeds
     * its range above 21474836.
     */
    public void recharge(int money, String orderId) {
        PayOrderInfo order = new PayOrderInfo();
        order.setCooperatorOrderSerial(orderId);
        order.setProductName("勾玉");
        order.setTotalPriceCent(money * 100);
        BDGameSDK.pay(order, "", new IResponse<PayOrderInfo>() {
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                // 0 sends BillSuccess, -30 sends BillFail with "cancel", and -31 and -32 send
                // BillFail with an empty payload. Any other code dispatches nothing.
                switch (resultCode) {
                    case 0:
                        mContext.dispatchStatusEventAsync(PAY_SUCCESS_STATUS, "");
                        break;
                    case -31:
                        mContext.dispatchStatusEventAsync(PAY_FAIL_STATUS, "");
                        break;
                    case -30:
                        mContext.dispatchStatusEventAsync(PAY_FAIL_STATUS, "cancel");
                        break;
                    case -32:
                        mContext.dispatchStatusEventAsync(PAY_FAIL_STATUS, "");
                        break;
                    default:
                        break;

                }
            }
        });
    }
}
