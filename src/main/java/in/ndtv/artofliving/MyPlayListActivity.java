/*
 * Shows the saved playlist and plays its items through the single MediaPlayer held in
 * MainApplication, so audio keeps playing after this screen closes. onCreate binds the views and
 * listeners, and then LoadPlayListTask reads the playlist from the database off the main thread
 * before setupAdapter displays it. playTrack replaces any existing player and starts the chosen
 * item, and updateSeekBar reposts progressUpdater every second through handler. Edit mode, single
 * deletes and clearing act on both the in-memory list and the DatabaseHelper store. playButton's
 * tag is set to "pause" whenever playback is stopped or paused.
 */
package in.ndtv.artofliving;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

import in.ralnedex.artofliving.adapters.PlaylistAdapter;
import in.ralnedex.artofliving.listeners.ContactListener;
import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.model.Section;
import in.ralnedex.artofliving.utils.DatabaseHelper;
import in.ralnedex.network.volley.QueueHolder;

public class MyPlayListActivity extends Activity implements ContactListener{

     private TextView headerText;
     private SeekBar seekBar;
	ListView audioList;
	ImageView playButton;
	ImageView previousButton;
	ImageView nextButton;
	protected ArrayList<Contact> playlist;
    protected PlaylistAdapter adapter;
    protected int selectedPosition;
	int playingIndex = -1;
     public ArrayList<String> selectedTitles;
	Animation  loadingAnimation;
     private Button editButton;
     private Button clearButton;
	TextView selectedText;
    	View  backButton, 
		 searchCenterView,
		 searchScheduleView;
	private View progressView;
	private com.android.volley.RequestQueue requestQueue;
	
	DatabaseHelper playlistStore;
	
	/**
	 * Releases and clears the shared player. Setting it to null is what the other methods and
	 * onResume check to see that nothing is loaded. It does nothing when there is no player.
	 */
	final void stopPlayback(){
		if(MainApplication.mediaPlayer!=null){
			MainApplication.mediaPlayer.stop();
			MainApplication.mediaPlayer.release();
			MainApplication.mediaPlayer=null;
			playButton.setTag("pause");
		}
	}
	/**
	 * Unlike stopPlayback, this keeps the player and its position so playback can resume, and it
	 * switches the icon to the play image.
	 */
	final void pausePlayback(){
		if(MainApplication.mediaPlayer!=null){
			MainApplication.mediaPlayer.pause();
			playButton.setImageResource(R.drawable.play_selected); 
			playButton.setTag("pause");
		}
	}
	
	class ClearPlayListClickListener implements OnClickListener {

     	private MyPlayListActivity activity;
     	
     	public ClearPlayListClickListener(MyPlayListActivity activity){
     		this.activity=activity;
     	}
     	
		@Override
		public void onClick(View v) {
			// Empties the stored playlist and returns RESULT_OK so the caller can refresh, then
			// stops playback and closes the screen. setResult has to come before finish for the
			// result to be delivered.
			DatabaseHelper db = new DatabaseHelper(MyPlayListActivity.this);
			db.emptyPlaylist();
			
			Intent returnIntent = new Intent();
			setResult(RESULT_OK,returnIntent);
			stopPlayback();
			MyPlayListActivity.this.finish();
		}
		
	}
	
	class ToggleMinusButtonsListener implements OnClickListener{

		private MyPlayListActivity activity;
     	
     	public ToggleMinusButtonsListener(MyPlayListActivity activity){
     		this.activity=activity;
     	}
		@Override
		public void onClick(View v) {
			// The button's own label holds the mode: "Edit" turns delete mode on, and any other
			// label turns it off. notifyDataSetChanged redraws the rows so their delete controls
			// appear or disappear.
			if(editButton.getText().toString().equalsIgnoreCase("Edit")){
				editButton.setText("Done");
				adapter.setEditMode(true);
			}else
			{
				editButton.setText("Edit");
				adapter.setEditMode(false);
			}
			adapter.notifyDataSetChanged();
		}
		
	}
     
     /**
      * Runs from onPostExecute, after playlist has been loaded, because the adapter is built over
      * that list. Hiding progressView here ends the loading spinner shown in onCreate.
      */
     final void setupAdapter(){
    	 adapter = new PlaylistAdapter(this, playlist,this);
			audioList.setAdapter(adapter);
			progressView.setVisibility(View.GONE);
			seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this));
	    }
	
	public void updateSeekBar() {
		
		// Progress is in milliseconds, matching setMax(getDuration()). Removing any pending
		// progressUpdater before posting keeps at most one queued: calls at 0 s and 0.3 s leave a
		// single run due at 1.3 s.
		if(MainApplication.mediaPlayer != null){
			seekBar.setProgress(MainApplication.mediaPlayer.getCurrentPosition());
		
			handler.removeCallbacks(progressUpdater);
			handler.postDelayed(progressUpdater, 1000); 
		
		}
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so posted runnables run on the
	 * main thread and can touch the seek bar.
	 */
	Handler handler = new Handler();
	Runnable progressUpdater = new PlayListRefresher(this);
	
	protected void playTrack(int position){
		 try {
				// Any previous player is released first, so only one plays at a time. The item's
				// phone value is used as the media URI, and the seek bar's maximum is set to the
				// duration before start.
				stopPlayback();
				MainApplication.mediaPlayer = new MediaPlayer();
				Uri myUri = Uri.parse(playlist.get(position).getPhone());
				MainApplication.mediaPlayer.setDataSource(MyPlayListActivity.this, myUri);
				MainApplication.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				MainApplication.mediaPlayer.prepare();
				seekBar.setMax(MainApplication.mediaPlayer.getDuration());
				MainApplication.mediaPlayer.start();
				updateSeekBar();
			} catch (Exception e) {
				e.printStackTrace();
				// A player that failed during setup is released and cleared so the rest of the
				// code sees no player.
				MainApplication.mediaPlayer.release();
				MainApplication.mediaPlayer = null;
			}
	}
	
	@Override
	protected void onResume() {
	     super.onResume();
	     // When the screen returns while audio is playing, the controls switch to the playing
	     // state and the seek-bar refresh restarts, since only the handler moves the bar.
	     if(MainApplication.mediaPlayer!=null && MainApplication.mediaPlayer.isPlaying()){
	     	playButton.setImageResource(R.drawable.pause_selected);
	     	previousButton.setImageResource(R.drawable.previous_drawable); 
			nextButton.setImageResource(R.drawable.next_drawable);
	     
			seekBar.setMax(MainApplication.mediaPlayer.getDuration());
			try {
				updateSeekBar();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	protected void onPause() {
	     super.onPause();
	}
	@Override
	protected void onDestroy() {
	     super.onDestroy();
	     // Removes the queued refresh so it does not run after the activity is gone. Playback
	     // itself continues because the player is static.
	     handler.removeCallbacks(progressUpdater);
	}
	
	@Override
	public void onContactSaved(Contact contact) {
		
	}
	
	@Override
	public void onContactDeleted(Contact contact) {
		// Entries are matched on their email value. Each match is removed from the list and
		// deleted from the store by that value, and the list is redrawn.
		for (int i = 0; i < playlist.size(); i++) {
			if (contact.getEmail().equals(playlist.get(i).getEmail())) {
				playlist.remove(i);
				playlistStore.deletePlaylistAudio(contact.getEmail());
				adapter.notifyDataSetChanged();
				
			}
		}

	}
	   class LoadPlayListTask extends AsyncTask<Void, Void, Void>{

	    	public LoadPlayListTask(MyPlayListActivity activity){
	     	}
	   @Override
		protected void onPostExecute(Void result) {
		    	super.onPostExecute(result);
		    	// An empty result makes the empty-state view visible.
		    	if(playlist.size() == 0){
		    		findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
		    	}
		    	// An empty list is set up too, which hides the spinner and lets Edit work.
		    	setupAdapter();
		    	
		    }
	@Override
	protected Void doInBackground(Void... params) {
		// Runs on a background thread. playlist is assigned here and only read in onPostExecute,
		// which runs afterwards on the main thread.
		DatabaseHelper db = new DatabaseHelper(MyPlayListActivity.this);
		     playlist = db.getAllMediaPlaylist();
		return null;
	}
	   }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myplylist);
		
		playlistStore = new DatabaseHelper(getApplicationContext());
		// The "section" extra must be present, because getExtras() is dereferenced directly.
		Section section = (Section) getIntent().getExtras().getSerializable("section");
        requestQueue = QueueHolder.getQueue();
        
        
        audioList = (ListView) findViewById(R.id.audio_list);
        progressView=  findViewById(R.id.progress);
		headerText = (TextView) findViewById(R.id.audio_header);
		seekBar = (SeekBar) findViewById(R.id.audio_seekbar);
		playButton = (ImageView) findViewById(R.id.audio_play);
		previousButton = (ImageView) findViewById(R.id.previous);
		nextButton = (ImageView) findViewById(R.id.next);
		editButton = (Button) findViewById(R.id.edit_button);
		clearButton=(Button)findViewById(R.id.clear_button);
		selectedText = (TextView) findViewById(R.id.audio_selected);
		backButton = findViewById(R.id.back_menu);
		searchCenterView=  findViewById(R.id.search_center);
		 searchScheduleView=  findViewById(R.id.search_schedule);
		progressView.setVisibility(View.VISIBLE);
		headerText.setText("MY PLAYLIST");
		playButton.setTag("pause");
		loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_loading);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		audioList.setOnItemClickListener(new PlayListItemClickListener(this));
		previousButton.setOnClickListener(new PreviousTrackClickListener(this));
		nextButton.setOnClickListener(new NextTrackClickListener(this));
		editButton.setOnClickListener(new ToggleMinusButtonsListener(this));
		clearButton.setOnClickListener(new ClearPlayListClickListener(this));
		backButton.setOnClickListener(new PlayListCloseListener(this));
		searchCenterView.setOnClickListener(new PlayListCentersTabListener(this));
		searchScheduleView.setOnClickListener(new PlayListSchedulesTabListener(this));
		
		// If a player already exists from an earlier visit, the title saved in MainApplication is
		// shown.
		if(MainApplication.mediaPlayer!=null){
			selectedText.setText(MainApplication.nowPlayingTitle);
		}

        // Started last, after the spinner is visible and the listeners are set.
        new LoadPlayListTask(this).execute(); 
	}

	@Override
	protected void onStart() {
		super.onStart();
		/* start Analytics tracking */
		EasyTracker.getInstance(this).activityStart(this);

		/* End Analytics tracking */

	}
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	
	}
	
	}
