/*
 * Plays the audio tracks saved in the user's playlist. LoadPlaylistTask loads Contact records into
 * tracks, and setupList then attaches the adapter. In each record, getPhone holds the audio URI,
 * getName holds the title and getEmail holds the key used to delete it. The one MediaPlayer lives
 * in the static MainApplication.mediaPlayer, so playback and the now-playing title outlive this
 * view. progressUpdater moves the seek bar once a second and is removed in onDestroyView. Buttons
 * and list taps delegate to listener classes built with this fragment, which call back into its
 * play and pause methods.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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

import in.ralnedex.artofliving.adapters.PlaylistAdapter;
import in.ralnedex.artofliving.listeners.ContactListener;
import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.utils.AppState;
import in.ralnedex.artofliving.utils.DatabaseHelper;
import in.ndtv.artofliving.MainApplication;
import in.ndtv.artofliving.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MyPlayListFragment extends Fragment implements ContactListener {
	ListView playlistView;
	ArrayList<Contact> tracks;
	ImageView playButton;
	ImageView previousButton;
	ImageView nextButton;
	DatabaseHelper playlistStore;
	Activity activity;
	public Animation rotateAnimation;
	private View progressView;
	private TextView headerView;
	protected PlaylistAdapter playlistAdapter;
	private SeekBar seekBar;
	private Button editButton;
	private Button playlistButton;
	private Button clearButton;
	TextView selectedTextView;
	int currentIndex = -1;
	public ArrayList<String> queue;
	Handler handler = new Handler();
	public ArrayList<String> paths = new ArrayList<String>();
	protected int selectedPosition = 0;

	public MyPlayListFragment() {
		setRetainInstance(true);
	}

	/**
	 * The field initializer builds the refresher during construction, before any view exists.
	 * updateSeekBar is what posts it.
	 */
	Runnable progressUpdater = new PlayListRefresher(this);

	/**
	 * Uses views found in onCreateView and the loaded tracks, so it must run after both. The
	 * adapter gets this fragment as its ContactListener, so row actions arrive in onContactSaved
	 * and onContactDeleted.
	 */
	final void setupList() {
		playlistAdapter = new PlaylistAdapter(activity, tracks, this);
		playlistView.setAdapter(playlistAdapter);
		progressView.setVisibility(View.GONE);
		seekBar.setOnSeekBarChangeListener(new PlaybackSeekBarListener(this));
	}

	/**
	 * After stop and release, the static is set to null, so a null player means "nothing playing"
	 * in every check here. Unlike pausePlayer, it changes only the tag and not the button image.
	 */
	final void stopPlayer() {
		if (MainApplication.mediaPlayer != null) {
			MainApplication.mediaPlayer.stop();
			MainApplication.mediaPlayer.release();
			MainApplication.mediaPlayer = null;
			playButton.setTag("pause");
		}
	}

	final void pausePlayer() {
		if (MainApplication.mediaPlayer != null) {
			MainApplication.mediaPlayer.pause();
			playButton.setImageResource(R.drawable.play_selected);
			playButton.setTag("pause");
		}
	}

	/**
	 * Requires a non-null player. Removing before posting keeps at most one pending update, so
	 * repeated calls do not stack extra ticks. The progress is in milliseconds to match
	 * setMax(getDuration()).
	 */
	public void updateSeekBar() {
		seekBar.setProgress(MainApplication.mediaPlayer.getCurrentPosition());
		handler.removeCallbacks(progressUpdater);
		handler.postDelayed(progressUpdater, 1000);
	}

	/**
	 * Replaces any current playback with tracks[index]. It sets the source from getPhone,
	 * prepares, sets the seek bar's maximum to the duration, records the title, starts playback
	 * and begins seek updates. index must be a valid position in tracks. On any exception, the new
	 * player is released and the static is cleared.
	 */
	protected void playTrack(int index) {
		try {
			stopPlayer();
			MainApplication.mediaPlayer = new MediaPlayer();

			Uri myUri = Uri.parse(tracks.get(index).getPhone());
			MainApplication.mediaPlayer.setDataSource(activity, myUri);
			MainApplication.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// prepare() is synchronous and blocks the calling thread until the source is ready,
			// which for a network URI includes loading time.
			MainApplication.mediaPlayer.prepare();
			seekBar.setMax(MainApplication.mediaPlayer.getDuration());
			MainApplication.nowPlayingTitle = tracks.get(index).getName();
			MainApplication.mediaPlayer.start();
			updateSeekBar();
		} catch (Exception e) {
			e.printStackTrace();
			MainApplication.mediaPlayer.release();
			MainApplication.mediaPlayer = null;
		}
	}

	@Override
	public void onContactSaved(Contact contact) {
		// This screen's layout has no playlist button.
		if (playlistButton != null)
			playlistButton.setText("My playlist (" + AppState.playlistCount + ")");
		// The contact is stored even on this screen, where playlistButton is null and no count is
		// shown.
		playlistStore.insertPlaylistAudio(contact);
	}

	@Override
	public void onContactDeleted(Contact contact) {
		for (int i = 0; i < tracks.size(); i++) {
			// Rows are matched by getEmail, and the store row is deleted by that same value.
			if (contact.getEmail().equals(tracks.get(i).getEmail())) {
				tracks.remove(i);
				playlistStore.deletePlaylistAudio(contact.getEmail());
				playlistAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_myplaylist, null);

		playlistStore = new DatabaseHelper(activity);
		playlistView = (ListView) view.findViewById(R.id.audio_list);
		progressView = view.findViewById(R.id.progress);
		headerView = (TextView) view.findViewById(R.id.audio_header);
		seekBar = (SeekBar) view.findViewById(R.id.audio_seekbar);
		playButton = (ImageView) view.findViewById(R.id.audio_play);
		previousButton = (ImageView) view.findViewById(R.id.previous);
		nextButton = (ImageView) view.findViewById(R.id.next);
		editButton = (Button) view.findViewById(R.id.edit_button);
		clearButton = (Button) view.findViewById(R.id.clear_button);
		selectedTextView = (TextView) view.findViewById(R.id.audio_selected);

		progressView.setVisibility(View.VISIBLE);
		headerView.setText("MY PLAYLIST");
		// "pause" is the same tag value that stopPlayer and pausePlayer set, so a fresh view
		// starts in the stopped state.
		playButton.setTag("pause");
		rotateAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.rotate_loading);

		playButton.setOnClickListener(new PlayPauseClickListener(this));
		playlistView.setOnItemClickListener(new PlayListItemClickListener(this));
		previousButton.setOnClickListener(new PreviousClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		editButton.setOnClickListener(new AudioMinusToggleListener(this));
		clearButton.setOnClickListener(new ClearPlaylistListener(this));
		// A player left over from an earlier view, or from elsewhere in the app, still owns the
		// now-playing title, so that title is shown again.
		if (MainApplication.mediaPlayer != null) {
			selectedTextView.setText(MainApplication.nowPlayingTitle);
		}
		new LoadPlaylistTask(this).execute();
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Reset the support library's child fragment manager after detaching
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			// This is the same reflective reset of the support library's child fragment manager. A
			// missing field name turns every detach into a RuntimeException.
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
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the once-a-second seek bar updates once the views are gone. Playback itself
		// continues, because the player is not stopped here.
		handler.removeCallbacks(progressUpdater);
	}

}
