package im.delight.android.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for delight-im's AdvancedWebView (not served): the app uses it as a plain
 * android.webkit.WebView (its own WebViewClient / WebChromeClient, settings, JS bridge,
 * onResume/onPause/destroy, canGoBack/goBack) and implements its Listener on its activities.
 */
public class AdvancedWebView extends WebView {

    /** Page and download events of the web view. */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
