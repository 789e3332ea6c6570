/*
 * Lists audio tracks and plays them through one MediaPlayer kept in the static
 * MainApplication.mediaPlayer, which other fragments also read and replace. onCreateView reads the
 * arguments, binds views and click listeners, and starts AudioListPlaylistTask. loadAudioUrl
 * requests the section's JSON feed and hands the result to AudioListResponseListener or
 * AudioListErrorListener. playTrack stops any current player, then prepares and starts a new one.
 * updateProgress then reposts progressUpdater every second to move the seek bar, until
 * onDestroyView removes it. The instance is retained, so its fields outlive each rebuilt view.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.adapters.AudioAdapter;
import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.model.Section;
import in.ralnedex.artofliving.listeners.ContactListener;
import in.ralnedex.artofliving.utils.AppState;
import in.ralnedex.artofliving.utils.DatabaseHelper;
import in.ndtv.artofliving.MainApplication;
import in.ndtv.artofliving.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AudioListFragment extends Fragment implements ContactListener {
	ArrayList<Contact> searchResults;
	Section section;
	AudioAdapter audioAdapter;
	ListView audioList;
	Activity activity;
	private TextView headerText;
	private com.android.volley.RequestQueue requestQueue;
	ImageView playButton;
	int selectedIndex=-1;
	TextView selectedLabel;
	ImageView previousButton;
	ImageView nextButton;
	protected Intent intent;
	private SeekBar seekBar;
	private View progressView;
	Button playlistButton;
	DatabaseHelper playlistManager;
	String title;
	/**
	 * Created with no looper argument, so it posts to the looper of the thread that constructs the
	 * fragment, and progressUpdater runs on that thread.
	 */
	Handler handler = new Handler();
	public Animation rotateAnimation;

	
	public ArrayList<String> audioNames=new ArrayList<String>();
	
	public AudioListFragment() {
		// Retaining the instance keeps fields such as searchResults, audioNames and handler across
		// activity recreation, while onCreateView still rebuilds every view reference.
		setRetainInstance(true);
	}
	
	/**
	 * Stops and releases the player before clearing the static reference, so no unreleased player
	 * is left behind, and every fragment that checks the field sees that nothing is loaded.
	 */
	private void stopPlayer() {
		if (MainApplication.mediaPlayer != null) {
			MainApplication.mediaPlayer.stop();
			MainApplication.mediaPlayer.release();
			MainApplication.mediaPlayer = null;
			playButton.setTag("pause");
		}
	}

	/**
	 * Keeps the player alive so playback can resume from the same position; only the play icon and
	 * the "pause" tag mark the paused state.
	 */
	final void pausePlayer() {
		if (MainApplication.mediaPlayer != null) {
			MainApplication.mediaPlayer.pause();
			playButton.setImageResource(R.drawable.play_selected);
			playButton.setTag("pause");
		}
	}
	
	Runnable progressUpdater = new AudioListRefresher(this);
	

	final void loadAudioUrl() {
		String url = section.getDescription();
		Log.e("PUNCH_URL", url);

		// GET with no request body; both listeners receive this fragment, and the call returns
		// before any reply arrives.
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
				com.android.volley.Request.Method.GET, url, (org.json.JSONObject) null,
				new AudioListResponseListener(this),
				new AudioListErrorListener(this));
		requestQueue.add(request);
	}
	
	/**
	 * Posts progressUpdater again after 1000 ms only while a player exists, so no new post is made
	 * once stopPlayer has cleared it; a pending post is replaced, so only one chain runs. Position
	 * and seek bar max are both in milliseconds.
	 */
	public void updateProgress() {
		if(MainApplication.mediaPlayer!=null) {
			seekBar.setProgress(MainApplication.mediaPlayer.getCurrentPosition());
			handler.removeCallbacks(progressUpdater);
			handler.postDelayed(progressUpdater, 1000);
		}
	}
	
	protected int selectedPosition = 0;

	/**
	 * prepare() is synchronous and blocks the calling thread until the source is ready. The track
	 * URI is read from the entry's getPhone() and the title from getName(). On any failure, including
	 * an out-of-range index, the player is released and the shared reference cleared.
	 */
	protected void playTrack(int selectedPlayIndex) {
		try {
			// Stopping first releases the previous track before the static reference is
			// overwritten, so only one player is referenced at a time.
			stopPlayer();
			MainApplication.mediaPlayer = new MediaPlayer();
			Uri myUri = Uri.parse(searchResults.get(selectedPlayIndex).getPhone());
			MainApplication.mediaPlayer.setDataSource(activity, myUri);
			MainApplication.mediaPlayer
					.setAudioStreamType(AudioManager.STREAM_MUSIC);
			MainApplication.mediaPlayer.prepare();
			// Read after prepare(), since the duration is not known before the player is prepared.
			seekBar.setMax(MainApplication.mediaPlayer.getDuration());
			MainApplication.nowPlayingTitle=searchResults.get(selectedPlayIndex).getName();
			MainApplication.mediaPlayer.start();
			updateProgress();
		} catch (Exception e) {
			e.printStackTrace();
			MainApplication.mediaPlayer.release();
			MainApplication.mediaPlayer = null;
		}
	}
	
	@Override
	public void onContactSaved(Contact contact) {
		// The label is refreshed from AppState.playlistCount before playlistManager inserts the
		// entry.
		playlistButton.setText("My playlist ("+AppState.playlistCount+")");
		playlistManager.insertPlaylistAudio(contact);
	}

	@Override
	public void onContactDeleted(Contact contact) {

	}
	
	protected void showNetworkError(String message) {
		Toast.makeText(activity, "Network Not Available", Toast.LENGTH_SHORT)
				.show();
	}
	
	protected void setupAdapter() {
		audioAdapter=new AudioAdapter(activity, searchResults, audioNames, this, title);
		audioList.setAdapter(audioAdapter);
		// The loading indicator is hidden and the seek listener attached only once the adapter is
		// set, so the seek bar responds to the user only from this point.
		progressView.setVisibility(View.GONE);
		seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this));
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments carry "title" and either "section" (a menu section) or "search_list"
		// (search results, shown under the title). A fragment created without arguments throws
		// here.
		Bundle arguments=getArguments();
		title=arguments.getString("title");
		section=(Section)arguments.getSerializable("section");
		// Unchecked cast; getSerializable returns null when the key is absent, so searchResults
		// can be null for a fragment opened with a section only.
		searchResults=(ArrayList<Contact>)arguments.getSerializable("search_list");
		
		requestQueue = QueueHolder.getQueue();
		View view=inflater.inflate(R.layout.fragment_audio_list, null);
		audioList=(ListView)view.findViewById(R.id.audio_list);
		progressView = view.findViewById(R.id.progress);
		headerText=(TextView)view.findViewById(R.id.audio_header);
		seekBar = (SeekBar) view.findViewById(R.id.audio_seekbar);
		playButton = (ImageView) view.findViewById(R.id.audio_play);
		previousButton=(ImageView) view.findViewById(R.id.previous);
		nextButton=(ImageView) view.findViewById(R.id.next);
		playlistButton=(Button)view.findViewById(R.id.myplaylist_button);
		selectedLabel=(TextView)view.findViewById(R.id.audio_selected);
		
		playlistButton.setText("My playlist ("+AppState.playlistCount+")");
		
		progressView.setVisibility(View.VISIBLE);
		// Falls back to the title argument when no section was passed, as for search results.
		headerText.setText(section != null ? section.getTitle() : title);
		
		
		playButton.setTag("pause");
		rotateAnimation =
				AnimationUtils.loadAnimation(activity, R.anim.rotate_loading);
		
		
		playButton.setOnClickListener(new AudioPlayPauseListener(this));
		audioList.setOnItemClickListener(new AudioItemClickListener(this));
		previousButton.setOnClickListener(new AudioPreviousClickListener(this));
		nextButton.setOnClickListener(new AudioNextClickListener(this));
		playlistButton.setOnClickListener(new PlaylistOpenClickListener(this));
		
		playlistManager = new DatabaseHelper(getActivity());
		// The player is static and can outlive this view, so a track that is still playing keeps
		// its title shown after the view is rebuilt.
		if(MainApplication.mediaPlayer!=null) {
			selectedLabel.setText(MainApplication.nowPlayingTitle);
		}
		// onResume starts the same task again, so on first display it runs twice.
		new AudioListPlaylistTask(this).execute();
		return view;
	}
		
	@Override
	public void onDetach() {
		super.onDetach();
		// Sets the support Fragment's private mChildFragmentManager to null, so the next attach
		// starts from a fresh child manager; if the field is missing or inaccessible, detaching
		// throws a RuntimeException.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		new AudioListPlaylistTask(this).execute();
		playlistButton.setText("My playlist ("+AppState.playlistCount+")");
		// A paused player does not match, so the play icon and the default previous and next
		// images stay as inflated.
		if(MainApplication.mediaPlayer!=null && MainApplication.mediaPlayer.isPlaying()) {
			playButton.setImageResource(R.drawable.pause_selected);
			previousButton.setImageResource(R.drawable.previous_drawable);
			nextButton.setImageResource(R.drawable.next_drawable);
			// The seek bar belongs to the newly built view, so its max must be set again from the
			// current duration.
			seekBar.setMax(MainApplication.mediaPlayer.getDuration());
			try {
				updateProgress();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Ends the refresh chain; because the instance is retained, a leftover post would
		// otherwise keep updating a seek bar from a destroyed view.
		handler.removeCallbacks(progressUpdater);
	}
}
