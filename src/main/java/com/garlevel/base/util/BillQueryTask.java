/*
 * Runs a bill query for the order saved in GlobalInfo and hands the result to the merchant whether
 * the query succeeds or fails.
 */
package com.garlevel.base.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.garlevel.base.BaseTask;
import com.garlevel.base.GlobalInfo;

import org.json.JSONObject;

/**
 * 订单查询：网银页面结束后按当前订单查询支付结果，结果（成功或失败）交回商户
 */
public class BillQueryTask extends BaseTask {
    private final ProgressDialog progressDialog;

    /** progMsg 为空时不另显示进度框；activity 是弹出 progressDialog 的页面 */
    public BillQueryTask(Context context, String progMsg, Context activity, ProgressDialog progressDialog) {
        super(context, progMsg);
        this.progressDialog = progressDialog;
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        JSONObject order = BaseUtil.strToJSON(GlobalInfo.getOrder());
        // If the stored order is null or not JSON, an empty object is sent and the server's reply
        // decides the result.
        return request(order != null ? order : new JSONObject(), BaseUtil.BILL_QUERY);
    }

    @Override
    protected void onPostExecute(JSONObject resultJson) {
        // The dialog is dismissed first so it is gone before BaseTask's result handling runs;
        // progressDialog must not be null.
        progressDialog.dismiss();
        super.onPostExecute(resultJson);
    }

    @Override
    public void onSuccess(JSONObject resultJson) {
        BaseUtil.returnMerchant(resultJson);
    }

    @Override
    public void onFail(JSONObject resultJson) {
        BaseUtil.returnMerchant(resultJson);
    }
}
