package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

/**
 * Stand-in for Tencent Captcha's TCaptchaDialog (the puzzle is served and checked by Tencent's
 * captcha servers, which can't be had here). A plain dialog with one button: tapping it closes the
 * dialog and calls the listener with {"ret":0, "ticket":…, "randstr":…, "appid":…}, the ticket and
 * random string drawn at random (the stand-in API server accepts any ticket). Back or a tap outside
 * cancels it as any dialog, with no callback.
 */
public class TCaptchaDialog extends Dialog {
    private static final String TAG = "TCaptchaDialog";
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String appId;
    private final TCaptchaVerifyListener listener;

    /** jsonParams: the SDK's optional look-and-feel options, nothing for a plain dialog. */
    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener,
            String jsonParams) {
        super(context);
        this.appId = appId;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("安全验证");
        Context c = getContext();
        int pad = dp(c, 20);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(c);
        hint.setText("请点击下方按钮完成验证");
        hint.setGravity(Gravity.CENTER);
        root.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Button verify = new Button(c);
        verify.setText("点击验证");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad / 2;
        root.addView(verify, lp);
        verify.setOnClickListener(v -> verified());
        setContentView(root);
    }

    private void verified() {
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
            result.put("ticket", "t03" + random(96));
            result.put("randstr", "@" + random(3));
            result.put("appid", appId != null ? appId : "");
        } catch (JSONException e) {
            Log.e(TAG, "result", e);
        }
        dismiss();
        if (listener != null) {
            listener.onVerifyCallback(result);
        }
    }

    private static String random(int length) {
        StringBuilder s = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            s.append(ALNUM.charAt(RANDOM.nextInt(ALNUM.length())));
        }
        return s.toString();
    }

    private static int dp(Context c, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                c.getResources().getDisplayMetrics());
    }
}
