/*
 * Signs a task's JSON in place, POSTs it as UTF-8 to the payment server URL plus subUrl, and
 * parses the reply. Every failure path returns a fresh CODE1007 JSON instead of throwing, so
 * callers always get a JSONObject back.
 */
package com.garlevel.base.http;

import android.content.Context;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.iprouter.conn.HmacHelper;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.CryptoUtil;
import com.garlevel.base.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送 SDK 请求：任务拼好的 JSON 加上 RSA 签名，POST 到支付服务器地址 + subUrl，应答转成 JSON。
 * 网络出错、返回码不是 200、应答不是 JSON 时给 CODE1007。
 */
public class RequestSender {
    private static final String TAG = "RequestSender";

    /** isCrypto：报文是否加密，SDK 的调用都传 false */
    public static JSONObject request(Context ctx, JSONObject json, String subUrl, String rsaKey, boolean isCrypto) {
        String url = ConfigConstants.getServerUrl() + subUrl;
        try {
            // sign_type is put in before the sign string is built, so that string is built from a
            // JSON that already holds it. The caller's json object is changed in place and keeps
            // both keys afterwards.
            json.put("sign_type", "RSA");
            // 私钥为空时签名为 ""，照样发出，由服务器拒绝
            json.put("sign", CryptoUtil.sign(HmacHelper.buildSignString(json), rsaKey));
            LogUtil.logd(TAG, "请求 " + url + " " + json);
            HttpURLConnection conn = HttpConnectionFactory.openConnection(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200, such as 404 or 500, is treated like a network failure and
            // yields CODE1007.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.loge(TAG, url + " 返回码 " + conn.getResponseCode());
                conn.disconnect();
                return ReturnInfo.CODE1007.toJson();
            }
            InputStream in = conn.getInputStream();
            // readAllBytes loads the whole body into memory before it is decoded as UTF-8.
            String res = new String(in.readAllBytes(), "UTF-8");
            in.close();
            conn.disconnect();
            LogUtil.logd(TAG, "应答 " + res);
            JSONObject result = BaseUtil.strToJSON(res);
            // strToJSON gives null for a body that is not JSON, and that case also becomes
            // CODE1007.
            return result != null ? result : ReturnInfo.CODE1007.toJson();
        } catch (IOException | JSONException e) {
            LogUtil.loge(TAG, url + " " + e);
            return ReturnInfo.CODE1007.toJson();
        }
    }
}
