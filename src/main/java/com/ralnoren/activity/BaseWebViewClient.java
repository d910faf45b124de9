/*
 * Keeps all link navigation inside the WebView. Each requested URL is loaded into the same view,
 * and returning true tells the WebView the client has already handled the request.
 */
package com.ralnoren.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaseWebViewClient extends WebViewClient {

	final NewsWebViewActivity activity;

	BaseWebViewClient(NewsWebViewActivity actv) {
		activity = actv;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
