package in.ralnedex.artofliving.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import in.ralnedex.artofliving.adapters.TwitterAdapter;
import in.ndtv.artofliving.R;

import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Loads the account's timeline on a worker thread, then fills the fragment's list on the main
 * thread. The task keeps its fragment reference until it finishes.
 */
public class TwitterTimelineTask extends AsyncTask<Void, Void, Void>{
    final TwitterFragment fragment;
    public TwitterTimelineTask(TwitterFragment fragment){
        this.fragment = fragment;
    }
    
	
	/**
	 * Runs on the worker thread. It writes fragment.tweets, and showResults reads that field later
	 * on the main thread.
	 */
	protected Void fetchTimeline(Void... params) {

		TwitterFactory factory = new TwitterFactory();
		Twitter twitter = factory.getInstance();

		try {
			
			
			// The keys are read from string resources of the activity kept at attach, so this also
			// works after the fragment has been detached.
			ConfigurationBuilder cb = new ConfigurationBuilder();
			cb.setDebugEnabled(true)
			  .setOAuthConsumerKey(fragment.activity.getResources().getString(R.string.TWITTER_CONSUMER_KEY))
			  .setOAuthConsumerSecret(fragment.activity.getResources().getString(R.string.TWITTER_CONSUMER_SECRET))
			  .setOAuthAccessToken(fragment.activity.getResources().getString(R.string.TWITTER_OAUTH_ACCESS_TOKEN))
			  .setOAuthAccessTokenSecret(fragment.activity.getResources().getString(R.string.TWITTER_OAUTH_ACCESS_TOKEN_SECRET));

			TwitterFactory tf = new TwitterFactory(cb.build());
			Twitter twitter2  = tf.getInstance();
			
			fragment.tweets = twitter2.getUserTimeline("ArtofLiving");
			System.out.println("Showing @ArtofLiving's user timeline.");
			for (twitter4j.Status status : fragment.tweets) {
				System.out.println("@" + status.getUser().getScreenName() + " - "
						+ status.getText());
			}
		} catch (TwitterException te) {
			te.printStackTrace();
			System.out.println("Failed to get timeline: " + te.getMessage());
		}
		return null;
	}
	
	/**
	 * Runs on the main thread after the fetch. It builds a new adapter from the stored tweets and
	 * hides the progress view; when no tweets were fetched, it shows an error instead.
	 */
	protected void showResults(Void result){
		if (fragment.tweets == null) {
			fragment.progressView.setVisibility(View.GONE);
			Toast.makeText(fragment.activity, "Network Not Available", Toast.LENGTH_SHORT).show();
			return;
		}
		fragment.adapter = new TwitterAdapter(fragment.activity,fragment.tweets);
		fragment.listView.setAdapter(fragment.adapter);
		fragment.progressView.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	/**
	 * Both AsyncTask overrides only delegate, so the real work is in fetchTimeline and
	 * showResults.
	 */
	@Override
	protected Void doInBackground(Void... params) {
		return fetchTimeline(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		showResults(result);
	}
}
