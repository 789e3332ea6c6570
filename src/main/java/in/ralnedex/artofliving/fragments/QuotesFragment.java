/*
 * Shows one quote page, chosen by position from a shared list of Tag items. Page 0 uses a bundled
 * image and shows its text and both arrow views at once. Every other page loads the quote image
 * from its URL and leaves revealing the text and arrows to QuoteImageLoadingListener.
 */
package in.ralnedex.artofliving.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import in.ralnedex.artofliving.model.Tag;
import in.ndtv.artofliving.R;

import java.util.ArrayList;

public class QuotesFragment extends Fragment {
	
	private ArrayList<Tag> quotes;
	private int position;
	
	/**
	 * quotes and position are set only here, not in the arguments, so the fragment must be built
	 * through this method, and position must be a valid index into the list.
	 */
	public static Fragment newInstance(ArrayList<Tag> quotes, int position) {
		QuotesFragment fragment = new QuotesFragment();
		fragment.quotes = quotes;
		fragment.position = position;
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Tag quote = quotes.get(position);
		View view = inflater.inflate(R.layout.quotes_pager_adapter, container, false);
		ImageView image = (ImageView) view.findViewById(R.id.quote_image);
		View left = view.findViewById(R.id.quote_left);
		View right = view.findViewById(R.id.quote_right);
		TextView text = (TextView) view.findViewById(R.id.quote_text);
		// Both arrows start hidden, so they appear only on page 0 or when the image listener turns
		// them on.
		left.setVisibility(View.GONE);
		right.setVisibility(View.GONE);
		if(position == 0) {
			image.setImageResource(R.drawable.first_image);
			left.setVisibility(View.VISIBLE);
			right.setVisibility(View.VISIBLE);
			text.setText(quote.getValue());
		} else {
			AQuery imageLoader = new AQuery(view);
			// First load without a callback, then again with a listener that shows the quote views
			imageLoader.id(image).image(quote.getImageUrl(), true, true, 0, 0, null, -1);
			imageLoader.id(image).image(quote.getImageUrl(), true, true, 0, 0, new QuoteImageLoadingListener(this, text, quote, left, right));
		}
		return view;
	}
	
}
