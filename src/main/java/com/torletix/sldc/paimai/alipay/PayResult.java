package com.torletix.sldc.paimai.alipay;

import java.util.Map;

/**
 * The result map PayTask.payV2 answers: resultStatus ("9000" paid) and result (the signed text to verify).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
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
