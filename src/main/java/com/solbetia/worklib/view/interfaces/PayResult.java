/*
 * Copies the two entries out of the result Map at construction. A key missing from the map leaves
 * its field null.
 */
package com.solbetia.worklib.view.interfaces;

import java.util.Map;

/**
 * 支付宝支付结果，取自 payV2 返回的 Map（resultStatus、result）
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
