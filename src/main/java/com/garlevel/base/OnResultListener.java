package com.garlevel.base;

import org.json.JSONObject;

/**
 * 商户接收 SDK 结果：ret_code "0000" 为成功，其余为失败（ret_msg 为原因）
 */
public interface OnResultListener {
    /**
     * Receives either the server reply or a ReturnInfo JSON that carries ret_code and ret_msg.
     */
    void onResult(JSONObject json);
}
