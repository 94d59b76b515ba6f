/*
 * Sends a merchant order for payment, signing or WeChat pay. send records the call in GlobalInfo,
 * prepares risk and device data, parses the order, then runs a BaseTask that adds the basic item
 * and posts to subUrl.
 */
package com.garlevel.securepay.token;

import android.content.Context;

import com.garlevel.base.BaseTask;
import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.model.DeviceInfo;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;

import org.json.JSONObject;

/**
 * 安全支付：把商户订单（JSON）发到支付服务器 securePay，应答经 GlobalInfo 的 listener 交回商户
 */
public class SecurePayTask {

    public void start(Context context, String jsonStr, int connType, SecurePayListener listener, boolean displayUI) {
        // When displayUI is false the message is empty, so no separate progress dialog is shown.
        send(context, jsonStr, connType, listener, displayUI ? "正在支付..." : "", "securePay");
    }

    /** 签约、微信支付同样发送；订单解析不了时直接交回 CODE1004 */
    static void send(Context context, String jsonStr, int connType, OnResultListener listener, String progMsg, final String subUrl) {
        // GlobalInfo is filled first so that returnMerchant has this call's listener, even on the
        // early CODE1004 path.
        GlobalInfo.setListener(listener);
        GlobalInfo.setType(connType);
        GlobalInfo.setOrder(jsonStr);
        BaseUtil.initRiskItem(context);
        // DeviceInfo must be initialised before the task runs, because getBaseItem reads device
        // data in the background.
        DeviceInfo.init(context);
        JSONObject order = BaseUtil.strToJSON(jsonStr);
        if (order == null) {
            BaseUtil.returnMerchant(ReturnInfo.CODE1004.toJson());
            return;
        }
        new BaseTask(context, progMsg) {
            @Override
            protected JSONObject doInBackground(JSONObject... params) {
                getBaseItem(params[0]);
                return request(params[0], subUrl);
            }

            @Override
            public void onSuccess(JSONObject resultJson) {
                BaseUtil.returnMerchant(resultJson);
            }

            @Override
            public void onFail(JSONObject resultJson) {
                super.onFail(resultJson);
                // 提示过的失败也交回商户，商户才知道没有支付成功
                if (!mReturnMerchant) {
                    BaseUtil.returnMerchant(resultJson);
                }
            }
        }.execute(order);
    }
}
