/*
 * Static entry points that start the sign, secure pay and wechatPay tasks. Each wraps the caller's
 * listener, and each is guarded by a static in-use flag. securePay and wechatPay set their flag
 * before starting; secureSign only reads its flag.
 */
package com.garlevel.securepay.token;

import android.content.Context;

import com.garlevel.base.OnResultListener;

public class SecurePayService {
	public static boolean mSecureSignInUse;
	public static boolean mSecurePayInUse;
	public static boolean mWechatPayInUse;

	public static void secureSign(Context activity, String jsonStr, int connType, OnResultListener listener, boolean displayUI) {
		if (!mSecureSignInUse) {
			new SecureSignTask().start(activity, jsonStr, connType, new SecureSignListener(listener), displayUI);
		}
	}

	/**
	 * 安全支付
	 */
	public static void securePay(Context activity, String jsonStr, int connType, OnResultListener listener, boolean displayUI) {
		if (!mSecurePayInUse) {
			// Set before the task starts, so a repeat call is dropped with no listener callback
			// until the flag is cleared.
			mSecurePayInUse = true;
			new SecurePayTask().start(activity, jsonStr, connType, new SecurePayListener(listener), displayUI);
		}
	}

	/**
	 * 微信支付
	 */
	public static void wechatPay(Context activity, String jsonStr, int connType, OnResultListener listener) {
		if (!mWechatPayInUse) {
			mWechatPayInUse = true;
			new WechatPayTask().start(activity, jsonStr, connType, new WechatPayListener(listener));
		}
	}

}
