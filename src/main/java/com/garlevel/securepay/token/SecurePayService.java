package com.garlevel.securepay.token;

import android.content.Context;

import com.garlevel.base.OnResultListener;

public class SecurePayService {
	public static boolean mSecureSignInUse;
	public static boolean mSecurePayInUse;
	public static boolean mWechatPayInUse;

	public static void secureSign(Context activity, String jsonStr, int connType, OnResultListener listener, boolean displayUI) {
		// While a flag is true, further calls return without starting a task or calling the
		// listener.
		if (!mSecureSignInUse) {
			SecureSignListener ll = new SecureSignListener(listener);
			SecureSignTask s = new SecureSignTask();
			s.start(activity, jsonStr, connType, ll, displayUI);
		}
	}

	/**
	 * 安全支付
	 */
	public static void securePay(Context activity, String jsonStr, int connType, OnResultListener listener, boolean displayUI) {
		// The flag is set before the task starts, so a second call made during start is already
		// rejected.
		if (!mSecurePayInUse) {
			mSecurePayInUse = true;
			SecurePayListener ll = new SecurePayListener(listener);
			SecurePayTask s = new SecurePayTask();
			s.start(activity, jsonStr, connType, ll, displayUI);
		}
	}

	/**
	 * 微信支付
	 */
	public static void wechatPay(Context activity, String jsonStr, int connType, OnResultListener listener) {
		if (!mWechatPayInUse) {
			mWechatPayInUse = true;
			WechatPayListener ll = new WechatPayListener(listener);
			WechatPayTask s = new WechatPayTask();
			s.start(activity, jsonStr, connType, ll);
		}
	}

}
