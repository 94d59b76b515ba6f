/*
 * Sends a string body over HttpURLConnection and turns the reply into a JSONObject. requestJson
 * calls sendRequest with decryption off. Transport errors and non-200 statuses become a CODE1007
 * ret_code/ret_msg object instead of exceptions. POST replies are parsed as JSON. GET replies are
 * reduced to ret_code "ok" or "fail", depending on whether the body is exactly "ok".
 */
package com.garlevel.base.iprouter.conn;

import android.text.TextUtils;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.CryptoUtil;
import com.garlevel.base.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class IPHttpRequest {
    /**
     * Returns null for an empty string and a CODE1007 object for text that is not valid JSON. The
     * single-quoted fallback text parses because org.json accepts single-quoted strings.
     */
    private static JSONObject parseJson(String event) {
        JSONObject jsonData = null;
        if (!TextUtils.isEmpty(event))
            try {
                jsonData = new JSONObject(event);
            } catch (JSONException e) {
                LogUtil.loge("HttpRequest", e.getMessage());
                try {
                    jsonData = new JSONObject("{'ret_code':'"
                            + ReturnInfo.CODE1007.retCode
                            + "','ret_msg':'"
                            + ReturnInfo.CODE1007.retMsg + "'}");
                } catch (JSONException e1) {
                    LogUtil.loge("HttpRequest", e1.getMessage());
                }
            }
        return jsonData;
    }

    /**
     * 发送请求并将结果转为JSON
     */
    public static JSONObject requestJson(String params, String urlx, boolean isGet) {
        // A null body returns null without any network call.
        if (params == null)
            return null;
        LogUtil.loge("HttpRequest", "--请求URL [" + urlx + "]" + params);
        // isCrypto is false here, so the decryption step in sendRequest is always skipped for
        // these calls.
        JSONObject resultJson = sendRequest(urlx, params, false, isGet);
        String ret_code = resultJson.optString("ret_code");
        LogUtil.loge("HttpRequest", "--resultJson [" + resultJson + "]" + ret_code);
        return resultJson;
    }

    private static JSONObject sendRequest(String strUrl, String param, boolean isCrypto, boolean isGet) {
        JSONObject jsonData = null;
        HttpURLConnection conn = null;
        String resStr = null;
        StringBuffer sb = null;
        InputStream in = null;
        BufferedReader reader = null;

        try {
            conn = com.garlevel.base.http.HttpConnectionFactory.openConnection(strUrl);
            // 设置请求方式
            if(isGet) {
                // Sets a process-wide system property before the Host header is overridden below;
                // it stays set for later connections.
                System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
                conn.setRequestMethod("GET");
            } else {
                conn.setRequestMethod("POST");
            }
            conn.setRequestProperty("Content-Type", "application/json");
            // 设置请求属性
            conn.setRequestProperty("connection", "close");
            // 连接主机
            if(isGet) {
                // GET sends no body; the Host header carries the IP from
                // IPRouterHelper.getUsedIpRunTime.
                conn.setRequestProperty("Host", IPRouterHelper.getInstance().getUsedIpRunTime());
                LogUtil.loge("HttpRequest", "--getUsedIpRunTime [" + IPRouterHelper.getInstance().getUsedIpRunTime() + "]");
            } else {
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // 设置分块传输

                conn.setChunkedStreamingMode(2048);

                // 发送数据
                OutputStream out = conn.getOutputStream();
                out.write(param.getBytes("UTF-8"));
                out.flush();
                out.close();
            }

            // Blocks until the status line arrives; the repeated getResponseCode in the log
            // returns the same stored status.
            int code = conn.getResponseCode();
            LogUtil.loge("HttpRequest", "--conn.getResponseCode2() [" + strUrl + "]"
                    + conn.getResponseCode());
            // Only status 200 reads the body. Any other status yields CODE1007 with the status
            // appended to its message, e.g. 500 gives retMsg followed by "500".
            if (code == HttpURLConnection.HTTP_OK) {
                // 取得输入数据
                in = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                sb = new StringBuffer();
                String line;
                // readLine drops line breaks, so a multi-line body is joined without separators.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                in.close();
                reader.close();
                resStr = sb.toString();
                LogUtil.logd("HttpRequest", "--完成交易[" + "]返回报文:"
                        + resStr);

            } else {
                resStr = "{'ret_code':'"
                        + ReturnInfo.CODE1007.retCode
                        + "','ret_msg':'"
                        + ReturnInfo.CODE1007.retMsg + code + "'}";

                LogUtil.logd("HttpRequest",
                        "--服务器返回码："
                                + String.valueOf(conn.getResponseCode()));
            }

        } catch (MalformedURLException e) {
            LogUtil.loge("HttpRequest", e.getMessage());
            resStr = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
                    + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        } catch (SocketTimeoutException e) {
            LogUtil.loge("HttpRequest", e.getMessage());
            resStr = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
                    + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        } catch (IOException e) {
            LogUtil.loge("HttpRequest", e.getMessage());
            resStr = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
                    + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        } finally {
            // Runs on success and on failure, so the connection is released on every path.
            if (conn != null) {
                conn.disconnect();
            }
        }

        // An empty 200 body is also turned into the CODE1007 text, so parseJson below never
        // receives an empty string.
        if (TextUtils.isEmpty(resStr))
            resStr = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
                    + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";

        // 是否加密
        if (isCrypto && resStr.startsWith("ue1_0_1")) {
            resStr = CryptoUtil.decrypt(resStr, ConfigConstants.getTraderPriKey());
        }

        jsonData = new JSONObject();
        // For GET, only a body equal to "ok" gives ret_code "ok"; anything else, including the
        // CODE1007 fallback text, gives "fail".
        if (isGet) {
            try {
                if (resStr != null && resStr.equals("ok")) {
                    jsonData.put("ret_code", "ok");
                } else {
                    jsonData.put("ret_code", "fail");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            jsonData = parseJson(resStr);
        }
        return jsonData;
    }
}
