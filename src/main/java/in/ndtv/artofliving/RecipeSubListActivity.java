/*
 * Lists the entries under one Snippet passed as the "recipe" extra. Its title, upper-cased,
 * becomes the heading, and its text is used as the URL of a JSON feed fetched with a Volley GET on
 * the shared queue. The response and error listeners receive this activity, and
 * showNetworkUnavailable hides the spinner and shows a toast. Item taps and the back button are
 * handled by listeners that also receive this activity.
 */
package in.ndtv.artofliving;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import in.ralnedex.artofliving.adapters.MediaListAdapter;
import in.ralnedex.artofliving.model.Snippet;
import in.ralnedex.artofliving.model.UserProfile;
import in.ralnedex.network.volley.QueueHolder;

public class RecipeSubListActivity extends Activity {

	protected MediaListAdapter adapter;
	ListView storyList;
	private Snippet recipe;
	View progressView;
	private TextView headingText;
	private String heading;
	protected ArrayList<String> storyTitles;
	ArrayList<UserProfile> recipes;
	private com.android.volley.RequestQueue requestQueue;
	private View backButton;
	
	private void loadStories(){
		String url=recipe.getText();
		Log.e("PUNCH_URL", url);
		// A null JSON body makes this a plain GET with no request body. Volley delivers the
		// response and error callbacks on the main thread, so they can update views.
		com.android.volley.toolbox.JsonObjectRequest recipesRequest = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, url, (org.json.JSONObject) null, new RecipeSubListResponseListener(this),new RecipeSubListErrorListener(this)); 
		        requestQueue.add(recipesRequest);
	
	}
	
	protected void showNetworkUnavailable(String nonet) {

		// The toast text is fixed whatever string is passed in.
		Toast.makeText(this, "Network Not Available", Toast.LENGTH_SHORT).show();
		progressView.setVisibility(View.GONE);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recipe_sublist);
		requestQueue = QueueHolder.getQueue();
		// The "recipe" extra must be present, because its title is read a few lines below.
		recipe = (Snippet) getIntent().getSerializableExtra("recipe");
		
		 
		storyList = (ListView) findViewById(R.id.story_list);
		headingText=(TextView) findViewById(R.id.story_heading);
		progressView=findViewById(R.id.progress);
		progressView.setVisibility(View.VISIBLE);
		heading=recipe.getTitle();
		// toUpperCase uses the device's default locale.
		headingText.setText(heading.toUpperCase());
		
		backButton = findViewById(R.id.back_menu);
		
		storyList.setOnItemClickListener(new RecipeSubListItemClickListener(this));

		backButton.setOnClickListener(new RecipeSubListCloseListener(this));
		
		// Started after the spinner is made visible, so the spinner shows while the request is in
		// flight.
		loadStories();
		

	}
	
}
