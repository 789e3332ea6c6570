/*
 * WebView client for Q&A sub-pages that returns true for every URL load request, so the WebView
 * does not navigate when a link is tapped.
 */
package in.ralnedex.artofliving.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class QnaWebViewClient extends WebViewClient {
    final QNASubFragment fragment;

    QnaWebViewClient(QNASubFragment fragment) {
        this.fragment = fragment;
    }

    public boolean shouldOverrideUrlLoading(WebView view,
                                            String url) {
        return true;
    }
}
