/*
 * Lists the titles of a Section's items and shows a combined upper-case heading; the Section and
 * the title both come in the fragment arguments. The list is filled from data already in the
 * Section, so no request is made, and taps go to RecipeItemClickListener. onDetach clears the
 * support library's child fragment manager through reflection.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.adapters.MediaListAdapter;
import in.ralnedex.artofliving.model.Section;
import in.ralnedex.artofliving.model.Snippet;
import in.ndtv.artofliving.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class RecipeListingFragment extends Fragment {
	Section section;
	private RequestQueue requestQueue;
	Activity activity;
	protected ArrayList<String> titles;
	private ListView listView;
	private MediaListAdapter adapter;
	private View progressView;
	private String title="";


	private TextView headingView;
	
	public RecipeListingFragment() {
		setRetainInstance(true);
	
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Bundle b = getArguments();
		title = b.getString("title");
		section = (Section) b.getSerializable("section");
		requestQueue = QueueHolder.getQueue();
		View view = inflater.inflate(R.layout.fragment_story_list, null);
		listView =	(ListView) view.findViewById(R.id.story_list);
		progressView =	view.findViewById(R.id.progress);
		headingView = (TextView) view.findViewById(R.id.story_heading);
		progressView.setVisibility(View.VISIBLE);
		// Both parts are upper-cased and joined by a dash, so title "Recipes" and section "Soups"
		// give "RECIPES-SOUPS". The "title" argument must be non-null.
		headingView.setText(title.toUpperCase()+"-"+section.getTitle().toUpperCase());
		listView.setOnItemClickListener(new RecipeItemClickListener(this));
		// With no items, no adapter is set and the list stays empty; the progress view is hidden
		// in both cases.
		if(section.getItems()!=null && section.getItems().size()>0) {
			titles = new ArrayList<String>();
			for (Snippet item : section.getItems()) {
				titles.add(item.getTitle());
			}
			// Titles are copied in item order, so list position i matches
			// section.getItems().get(i).
			adapter = new MediaListAdapter(activity, titles, "audio");
			listView.setAdapter(adapter);
		}
		progressView.setVisibility(View.GONE);
	return view;
	}
	@Override
	public void onDetach() {
		super.onDetach();
		// Reset the support library's private child fragment manager
		try {
	        // Setting the field to null makes the next attach create a fresh child manager instead
	        // of reusing one bound to the earlier activity. If the support library has no such
	        // field, the RuntimeException turns the detach into a crash.
	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	        childFragmentManager.setAccessible(true);
	        childFragmentManager.set(this, null);

	    } catch (NoSuchFieldException e) {
	        throw new RuntimeException(e);
	    } catch (IllegalAccessException e) {
	        throw new RuntimeException(e);
	    }
	}
}
