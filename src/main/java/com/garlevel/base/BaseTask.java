/*
 * Runs one SDK request in the background behind an optional progress dialog and routes the JSON
 * reply by its ret_code. onPreExecute shows the dialog when a message was given. A subclass
 * supplies the background step, which can add the shared device fields with getBaseItem and send
 * through request. onPostExecute then dismisses the dialog and calls onSuccess, onSendSms or
 * onFail. onFail either hands the reply back to the merchant through BaseUtil.returnMerchant or
 * shows its ret_msg as a toast.
 */
package com.garlevel.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.garlevel.base.http.RequestSender;
import com.garlevel.base.model.DeviceInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.LogUtil;
import com.garlevel.base.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task基类
 */
public abstract class BaseTask extends AsyncTask<JSONObject, Void, JSONObject> {
	/**
	 * Used for the dialog, toasts and resource lookup; request passes on only its application
	 * context.
	 */
	protected Context mContext;
	/**
	 * Stays null unless onPreExecute showed a dialog, so onPostExecute must null-check before
	 * dismissing.
	 */
	private Dialog dialog;
	private final static String TAG = "BaseTask";
	/**
	 * An empty message means no progress dialog is shown.
	 */
	private String mMsg = "";
	/**
	 * Records the sub-URL of the latest request call.
	 */
	private String mSubUrl = "";
	/**
	 * Set by onFail: true when the reply went back to the merchant, false when it was toasted, and
	 * left unchanged for ret_code 1144.
	 */
	protected boolean mReturnMerchant = false;

	/**
	 * 请求方式：普通请求
	 */
	private static final int TYPE_REQUEST_NORMAL = 1;
	/**
	 * 验证身份证
	 */
	private static final int TYPE_IDENTIFY_PHOTO = 2;

	/**
	 * Resolves the string resource at once, so ctx must already be able to supply resources.
	 */
	public BaseTask(Context ctx, int progMsgId) {
		mContext = ctx;
		mMsg = ctx.getResources().getString(progMsgId);
	}

	public BaseTask(Context ctx, String progMsg) {
		mContext = ctx;
		mMsg = progMsg;
	}

	/**
	 * Leaves the message empty, so this task runs without a progress dialog.
	 */
	public BaseTask(Context ctx) {
		mContext = ctx;
		mMsg = "";
	}

	/**
	 * 请求成功回调
	 */
	public abstract void onSuccess(JSONObject resultJson);


	/**
	 * Called for ret_code 8888 replies; the default does nothing, so subclasses override it to
	 * react.
	 */
	public void onSendSms(JSONObject resultJson) {
		// 发送短信
	}

	/**
	 * 发送请求
	 */
	protected JSONObject request(JSONObject json, String subUrl) {
		// GlobalInfo.getType() equal to 1 selects RSA_PRIVATE_KEY; any other value keeps the test
		// key.
		mSubUrl = subUrl;
		String rsaKey = ConfigConstants.RSA_PRIVATE_KEY_TEST;
		if (GlobalInfo.getType() == 1) {
			rsaKey = ConfigConstants.RSA_PRIVATE_KEY;
		}
		return RequestSender.request(mContext.getApplicationContext(), json, subUrl, rsaKey, false);
	}

	/**
	 * Picks what goes back to the merchant: pay_notify wins over sign_notify, and its text must
	 * parse as JSON. If both are empty, or the chosen text is not valid JSON, the whole reply is
	 * returned minus error_show_mode. Example: pay_notify "" and sign_notify "{\"a\":1}" returns
	 * {"a":1}.
	 */
	public void returnMerchantPayNotify(final JSONObject resultJson) {
		String result = "";
		String pay_notify = resultJson.optString("pay_notify");
		String sign_notify = resultJson.optString("sign_notify");
		if (TextUtils.isEmpty(pay_notify)
				&& TextUtils.isEmpty(sign_notify)) {
			if (resultJson.has("error_show_mode"))
				resultJson.remove("error_show_mode");
			BaseUtil.returnMerchant(resultJson);
		} else {
			try {
				if(TextUtils.isEmpty(pay_notify)) {
					result = sign_notify;
				} else {
					result = pay_notify;
				}
				JSONObject padJson = new JSONObject(result);
				BaseUtil.returnMerchant(padJson);
			} catch (JSONException e) {
				if (resultJson.has("error_show_mode"))
					resultJson.remove("error_show_mode");
				BaseUtil.returnMerchant(resultJson);
			}
		}
	}

	/**
	 * Checks are ordered: ret_code 1144 is ignored even when error_show_mode is 1, then
	 * error_show_mode 1 returns to the merchant, and anything else toasts ret_msg.
	 */
	public void onFail(JSONObject resultJson) {
		// 对Sdk自身的错误异常
		String outRetCode = resultJson.optString("ret_code");
		String errorShowMode = resultJson.optString("error_show_mode");
		if ("1144".equals(outRetCode)) {
			// 1144 不做处理
		} else if ("1".equals(errorShowMode)) {
			// error_show_mode=1 返回给商户
			mReturnMerchant = true;
			returnMerchantPayNotify(resultJson);
		} else {
			// 默认处理
			mReturnMerchant = false;
			toastMsg(resultJson);
		}
	}

	public void toastMsg(JSONObject json) {
		String retMsg = json.optString("ret_msg");
		ToastUtil.showToast(mContext, retMsg, Toast.LENGTH_SHORT);
	}

	@Override
	protected void onPostExecute(JSONObject resultJson) {
		super.onPostExecute(resultJson);
		if (null != dialog) {
			dialog.dismiss();
		}
		// A null result dismisses the dialog but calls none of the callbacks.
		if (resultJson != null) {
			// A missing ret_code becomes "" and so falls through to onFail.
			String ret = resultJson.optString("ret_code", "");
			if (ret.equals("0000")) {
				onSuccess(resultJson);
			} else if (ret.equals("8888")) {
				onSendSms(resultJson);
			} else {
				onFail(resultJson);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog gets an empty title; no dialog is created for an empty message.
		if(!TextUtils.isEmpty(mMsg)) {
			dialog = ProgressDialog.show(mContext, "", mMsg);
		}
	}

	/**
	 * Writes flag_chnl and basicSettingDomain into the given object in place, so the caller passes
	 * the request body it will send.
	 */
	public void getBaseItem(JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		JSONObject basicSettingDomain = new JSONObject();
		try {
			DeviceInfo info = DeviceInfo.getInstance();
			String imei = info.getImei();
			// imei, os_sdk, net_type and machine_id are always written; every other field is added
			// only when non-empty.
			basicSettingDomain.put("imei_request", imei);
			String imsi = info.getImsi();
			if (!TextUtils.isEmpty(imsi))
				basicSettingDomain.put("imsi_request", imsi);
			String mac = info.getMac();
			if (!TextUtils.isEmpty(mac))
				basicSettingDomain.put("mac_request", mac);
			String verApp = info.getAppVersion();
			if (!TextUtils.isEmpty(verApp))
				basicSettingDomain.put("ver_app", verApp);

			basicSettingDomain.put("ver_sdk", "4.0.6");
			String latitude = info.getLatitude();
			if (!TextUtils.isEmpty(latitude))
				basicSettingDomain.put("latitude", latitude);
			String longitude = info.getLongitude();
			if (!TextUtils.isEmpty(longitude))
				basicSettingDomain.put("longitude", longitude);
			String stationInfo = info.getStationInfo();
			if (!TextUtils.isEmpty(stationInfo))
				basicSettingDomain.put("station_info", stationInfo);
			String packageName = info.getPackageName();
			if (!TextUtils.isEmpty(packageName))
				basicSettingDomain.put("app_id", packageName);
			String appName = info.getAppName();
			if (!TextUtils.isEmpty(appName))
				basicSettingDomain.put("app_name", appName);
			String screenPx = info.getScreen();
			if (!TextUtils.isEmpty(screenPx))
				basicSettingDomain.put("screen", screenPx);
			String manufacture = info.getManufacturer();
			if (!TextUtils.isEmpty(manufacture))
				basicSettingDomain.put("manufacturer", manufacture);
			String osModel = info.getOsModel();
			if (!TextUtils.isEmpty(osModel))
				basicSettingDomain.put("os_model", osModel);
			int osSDK = info.getOsSdk();
			basicSettingDomain.put("os_sdk", String.valueOf(osSDK));
			String osRelease = info.getOsRelease();
			if (!TextUtils.isEmpty(osRelease))
				basicSettingDomain.put("os_release", osRelease);
			String netWork = info.getNetWork();
			if (!TextUtils.isEmpty(netWork))
				basicSettingDomain.put("net_work", netWork);
			String netType = info.getNetType();
			// String.valueOf turns a null network type into the text "null" rather than dropping
			// the key.
			basicSettingDomain.put("net_type", String.valueOf(netType));
			String machineID = info.getMachineId();
			basicSettingDomain.put("machine_id", machineID);

			LogUtil.logd(TAG, "imei: " + imei);
			LogUtil.logd(TAG, "machineID: " + machineID);
			LogUtil.logd(TAG, "imsi: " + imsi);
			LogUtil.logd(TAG, "mac: " + mac);
			LogUtil.logd(TAG, "latitude: " + latitude);
			LogUtil.logd(TAG, "longitude: " + longitude);
			LogUtil.logd(TAG, "stationInfo: " + stationInfo);
			LogUtil.logd(TAG, "osRelease: " + osRelease);
			LogUtil.logd(TAG, "netWork: " + netWork);
			LogUtil.logd(TAG, "netType: " + netType);
			LogUtil.logd(TAG, "appName: " + appName);
			LogUtil.logd(TAG, "packageName: " + packageName);
			LogUtil.logd(TAG, "osModel: " + osModel);
			LogUtil.logd(TAG, "osSDK: " + osSDK);
			LogUtil.logd(TAG, "manufacture: " + manufacture);
			LogUtil.logd(TAG, "screenPx: " + screenPx);

			json.put("flag_chnl", "0");
			// The device fields are stored as the JSON text of basicSettingDomain, not as a nested
			// object.
			json.put("basicSettingDomain", basicSettingDomain.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
