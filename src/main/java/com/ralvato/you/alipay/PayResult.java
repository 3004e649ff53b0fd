package com.ralvato.you.alipay;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2, a map with resultStatus ("9000" = paid), result and memo.
 * The app adds Zfwhat to it: what was paid for (1 membership, 2 diamonds).
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String zfwhat;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        zfwhat = rawResult.get("Zfwhat");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * "" when the map had no Zfwhat.
     */
    public String getZfwhat() {
        return zfwhat == null ? "" : zfwhat;
    }
}
