/*
 * Shows one question-and-answer Article in a WebView. When the author field starts with "Q:", it
 * is shown in bold above the body, and the body is the text stored in getImageUrl. Bold tags get a
 * colour, newlines become <br/>, and the result is wrapped in a page that links style.css from the
 * app's assets.
 */
package in.ralnedex.artofliving.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import in.ralnedex.artofliving.model.Article;
import in.ndtv.artofliving.R;

public class QNASubFragment extends Fragment {
	Article qnaItem;

	public QNASubFragment() {
		setRetainInstance(true);
	}

	/**
	 * Use this factory. The no-argument constructor alone leaves the arguments null, and
	 * onCreateView would then throw.
	 */
	public static Fragment newInstance(Article qnaItem) {
		QNASubFragment subFragment = new QNASubFragment();
		// Kept in the arguments, which a fragment recreated after process death gets back
		Bundle arguments = new Bundle();
		arguments.putSerializable("qna_item", qnaItem);
		subFragment.setArguments(arguments);
		return subFragment;

	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sub_fragment_qna, null);
		qnaItem = (Article) getArguments().getSerializable("qna_item");

		WebView content = (WebView) view.findViewById(R.id.qna_description);
		content.setWebViewClient(new QnaWebViewClient(this));
		// JavaScript is enabled, so scripts in the article body run in this view.
		content.getSettings().setJavaScriptEnabled(true);
		content.getSettings().setDefaultFontSize(20);
		content.getSettings()
				.setFixedFontFamily(
						content.getSettings().getStandardFontFamily());
		String html;
		if (qnaItem.getAuthor() != null && qnaItem.getAuthor().startsWith("Q:")) {
			html = "<b>"+qnaItem.getAuthor()+"</b><br/><br/>"+qnaItem.getImageUrl();
		} else {
			html = qnaItem.getImageUrl();
		}
		// Each <b> opens a coloured font tag, and each </b> gets a closing font tag, so all bold
		// text, including the "Q:" line added above, takes that colour. The final replace is
		// literal and not a regex.
		html = html
				.replaceAll("\\//", "//")
				
				.replaceAll("<b>", "<b><font color='#B7D8B3'>")
				.replaceAll("</b>", "</b></font>").replace("\n", "<br/>");
		html = "<HTML><HEAD>"
				+ "<LINK href=\"style.css\" "
				+ "type=\"text/css\" rel=\"stylesheet\"/></HEAD>"
				+ "<body><font color='#ADADAD' size=0>" + html
				+ "</font></body></HTML>";
		// The asset base URL makes the relative style.css link resolve inside the app's assets
		// folder.
		content.loadDataWithBaseURL("file:///android_asset/", html,
				"text/html", "utf-8", null);
		// A transparent background lets the layout behind the WebView show through.
		content.setBackgroundColor(Color.TRANSPARENT);

		return view;
	}

}
