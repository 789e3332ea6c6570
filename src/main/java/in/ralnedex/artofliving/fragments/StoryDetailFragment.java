/*
 * Shows one Article from its arguments: a WebView renders the text wrapped in a small HTML page,
 * an image view loads a picture through AQuery at screen width, and a heading shows the uppercased
 * author. The host activity comes from onAttach, which runs before onCreateView, so it is set when
 * the view is built. newInstance is the way to create it, since onCreateView reads the story from
 * the arguments it sets.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import in.ralnedex.artofliving.model.Article;
import in.ndtv.artofliving.R;

public class StoryDetailFragment extends Fragment {
	WebView webView;
	ImageView imageView;
	private AQuery imageLoader;
	private Article story;
	private int screenWidth;
	private Activity activity;
	TextView titleView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_story_detail,
				null);
		// Arguments without a story leave story null, and the calls below then throw.
		story = (Article) getArguments().getSerializable("story");

		imageLoader = new AQuery(activity);

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		webView = (WebView) view.findViewById(R.id.detail);
		imageView = (ImageView) view.findViewById(R.id.detail_image);
		titleView = (TextView) view.findViewById(R.id.detail_title);

		WebViewClient client = new StoryDetailWebViewClient(this);

		webView.setWebViewClient(client);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultFontSize(20);
		settings.setFixedFontFamily(settings.getStandardFontFamily());
		// The HTML text is the article's getImageUrl value; bold tags gain a colored font and
		// newlines become <br/> so line breaks survive in HTML.
		String body = story.getImageUrl().replaceAll("\\//", "//")
				.replaceAll("<b>", "<b><font color='#B7D8B3'>")
				.replaceAll("</b>", "</b></font>").replace("\n", "<br/>");
		// With a null base URL, relative links in the text have nothing to resolve against.
		webView.loadDataWithBaseURL(null, "<HTML>" + "<HEAD></HEAD>"
				+ "<body>" + "<font color='#ADADAD' size=0>" + body
				+ "</font>" + "</body></HTML>", "text/html", "utf-8", null);

		webView.setBackgroundColor(Color.TRANSPARENT);

		// The image address is the getBody value; it is cached on disk but not in memory and
		// scaled to the screen width, and a null or empty value hides the image view.
		if (story.getBody() != null && story.getBody().length() > 0)
			imageLoader.id(imageView).image(story.getBody(), false, true,
					screenWidth, 0, null, 0, Float.MAX_VALUE);
		else
			imageView.setVisibility(View.GONE);

		titleView
				.setText(story.getAuthor() != null ? story.getAuthor()
						.toUpperCase() : "");

		return view;
	}

	public static Fragment newInstance(Article story) {
		StoryDetailFragment fragment = new StoryDetailFragment();

		// Kept in the arguments, which a fragment recreated through its default constructor gets back
		Bundle arguments = new Bundle();
		arguments.putSerializable("story", story);
		fragment.setArguments(arguments);
		return fragment;
	}
	@Override
	public void onAttach(Activity activity) {
	
		super.onAttach(activity);
		this.activity=activity;
	}
}
