package com.ralvato.you.alipay;

import java.util.Map;

/**
 * The answer of an Alipay authorisation: resultStatus ("9000" = done), memo, and result, a
 * query string (key="value"&...) whose result_code is "200" when the user granted it.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * removeBrackets: values in result are quoted ("...") and the quotes are taken off.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result != null) {
            for (String pair : result.split("&")) {
                if (pair.startsWith("result_code=")) {
                    resultCode = value(pair.substring("result_code=".length()), removeBrackets);
                }
            }
        }
    }

    private static String value(String raw, boolean removeBrackets) {
        if (removeBrackets && raw.length() >= 2 && raw.startsWith("\"") && raw.endsWith("\"")) {
            return raw.substring(1, raw.length() - 1);
        }
        return raw;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
