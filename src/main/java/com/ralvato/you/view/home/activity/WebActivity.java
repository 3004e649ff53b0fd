package com.ralvato.you.view.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseHeadActivity;
import com.ralvato.you.utils.CheckUtil;

/**
 * In-app H5 page (support, gold, chat and the cancellation notes): a WebView under the title bar,
 * titled with the page's own title. Back goes back in the page history first.
 */
public class WebActivity extends BaseHeadActivity {

    public static final String INTENT_WEB_URL = "INTENT_WEB_URL";

    private WebView wv_in_app_web = null;
    private String strUrl = "";

    public static void ToWebActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INTENT_WEB_URL, url);
        // A Context that is not an Activity has no task to start the screen in, so Android
        // requires the new-task flag there.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_in_app_web;
    }

    @Override
    protected void todo() {
        // The option icon is hidden; the page's title replaces this text once it has loaded.
        initHead("加载中...", -1);
        // This is null when the extra is missing. initWeb then loads only a URL that CheckUtil
        // reports as non-empty.
        strUrl = getIntent().getStringExtra(INTENT_WEB_URL);
        wv_in_app_web = findViewById(R.id.wv_in_app_web);
        initWeb();
    }

    private void initWeb() {
        WebSettings settings = wv_in_app_web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        wv_in_app_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title arrives here while the page is still loading. onPageFinished sets it
                // again from getTitle, so the bar ends with the finished page's title.
                setTitle(title);
            }
        });
        wv_in_app_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitle(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web pages stay in here; mail, phone and app links go to the system.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Returning false lets the WebView load http and https links itself.
                    return false;
                }
                try {
                    // Other schemes, such as mailto: or tel:, go to whichever app handles them. If
                    // no app does, startActivity throws and the exception is only logged. True is
                    // still returned, so the WebView never tries to load the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        if (!CheckUtil.isEmpty(strUrl)) {
            wv_in_app_web.loadUrl(strUrl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wv_in_app_web != null) {
            wv_in_app_web.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wv_in_app_web != null) {
            wv_in_app_web.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (wv_in_app_web != null) {
            // The view is destroyed before super.onDestroy, and the field is set to null so the
            // null check in onTitleBackClick skips a destroyed view.
            wv_in_app_web.destroy();
            wv_in_app_web = null;
        }
        super.onDestroy();
    }

    /**
     * Both the back key and the title's back button land here.
     */
    @Override
    public void onTitleBackClick() {
        // Each press steps back one page in the history. Only when there is no history left does
        // the base class's back handling run.
        if (wv_in_app_web != null && wv_in_app_web.canGoBack()) {
            wv_in_app_web.goBack();
        } else {
            super.onTitleBackClick();
        }
    }
}
