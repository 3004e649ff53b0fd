package com.tencent.captchasdk;

import org.json.JSONObject;

/** Stand-in for Tencent Captcha's TCaptchaVerifyListener (the captcha runs on Tencent's servers). */
public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject result);
}
