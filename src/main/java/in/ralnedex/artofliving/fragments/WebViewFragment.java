/*
 * Renders an HTML snippet from its arguments in a WebView with a transparent background, a fixed
 * font color and a default font size of 20; newInstance stores the snippet under "html" for
 * onCreateView to read.
 */
package in.ralnedex.artofliving.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.ndtv.artofliving.R;

public class WebViewFragment extends Fragment {
	private WebView webView;
	String html;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = layoutInflater.inflate(R.layout.web_view_fragment, null);
		// The snippet is inserted into the page as it is, without escaping.
		html = getArguments().getString("html");
		webView = (WebView) view.findViewById(R.id.web_view);

		webView.setWebViewClient(new WebViewClient());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultFontSize(20);
		settings.setFixedFontFamily(settings.getStandardFontFamily());
		settings.setAllowFileAccess(false);
		// With the asset base URL, relative references in the snippet resolve against the app's
		// assets, which stay reachable even though general file access is off.
		webView.loadDataWithBaseURL("file:///android_asset/", "<HTML>"
				+ "<HEAD></HEAD>" + "<body>"
				+ "<font color='#ADADAD' size=0>" + html + "</font>"
				+ "</body></HTML>", "text/html", "utf-8", null);
		webView.setBackgroundColor(Color.TRANSPARENT);

		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		return view;
	}

	public static Fragment newInstance(String html) {
		WebViewFragment fragment = new WebViewFragment();
		// Kept in the arguments, which a fragment recreated after rotation or process death gets back
		Bundle arguments = new Bundle();
		arguments.putString("html", html);
		fragment.setArguments(arguments);
		return fragment;
	}
}
