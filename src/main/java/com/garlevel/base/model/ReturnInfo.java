/*
 * Fixed SDK result codes, each of which can be turned into a JSON with ret_code and ret_msg.
 */
package com.garlevel.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 自己给出的返回码
 */
public enum ReturnInfo {
    CODE1004("1004", "商户请求参数错误"),
    CODE1006("1006", "用户取消了操作"),
    CODE1007("1007", "网络连接异常，请稍后重试");

    public final String retCode;
    public final String retMsg;

    ReturnInfo(String retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public JSONObject toJson() {
        // A new object is built on every call, so callers can add fields without affecting other
        // results. For example, CODE1004 gives ret_code "1004".
        JSONObject json = new JSONObject();
        try {
            json.put("ret_code", retCode).put("ret_msg", retMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
