package in.ralnedex.artofliving.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.ralnedex.artofliving.model.Section;
import in.ndtv.artofliving.R;

/**
 * Shows the web page of the "section" argument: its description is the page's url. Links open in
 * the same view.
 */
public class WebPageFragment extends Fragment {
	private WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Section section = (Section) getArguments().getSerializable("section");
		View view = inflater.inflate(R.layout.web_view_fragment, null);
		webView = (WebView) view.findViewById(R.id.web_view);
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(section.getDescription());
		return view;
	}
}
