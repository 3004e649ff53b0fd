/*
 * Declares a callback that receives a JSON string from page script.
 */
package com.ralvato.you.view.webview;

public interface WebViewJavaScriptFunction {
    public void onJsFunctionCalled(String json);
}
