/*
 * Plays one live audio stream whose URL is the section's description, reusing the audio list
 * layout with the playlist button hidden. onCreateView stops any player left in the static
 * MainApplication.mediaPlayer, binds the play button and the seek bar to their listeners, and
 * starts StreamPlayTask with the URL. playStream prepares and starts a new shared player.
 * updateProgress then reposts progressUpdater every second until onDestroyView removes it. Because
 * the player is static, opening this screen ends whatever another fragment was playing.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.model.Section;
import in.ralnedex.artofliving.listeners.ContactListener;
import in.ralnedex.artofliving.utils.AppState;
import in.ralnedex.artofliving.utils.DatabaseHelper;
import in.ndtv.artofliving.MainApplication;
import in.ndtv.artofliving.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LiveRadioFragment extends Fragment implements ContactListener {
	Section section;
	Activity activity;
	private TextView headerText;
	ImageView playButton;
	int selectedIndex = -1;
	TextView selectedLabel;
	protected Intent intent;
	private SeekBar seekBar;
	private View progressView;
	Button playlistButton;
	DatabaseHelper playlistManager;
	/**
	 * Created with no looper argument, so it posts to the looper of the thread that constructs the
	 * fragment.
	 */
	Handler handler = new Handler();
	public Animation rotateAnimation;

	public ArrayList<String> audioNames = new ArrayList<String>();

	public LiveRadioFragment() {
		setRetainInstance(true);
	}

	/**
	 * Releases the player before clearing the static reference, so no unreleased player remains
	 * and other fragments see that nothing is loaded.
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
	 * Keeps the player so it can resume later; only the icon and the tag change.
	 */
	final void pausePlayer() {
		if (MainApplication.mediaPlayer != null) {
			MainApplication.mediaPlayer.pause();
			playButton.setImageResource(R.drawable.play_selected);
			playButton.setTag("pause");
		}
	}

	/**
	 * One shared instance, so removeCallbacks in updateProgress and onDestroyView finds any
	 * pending post.
	 */
	Runnable progressUpdater = new LiveRadioPlayerRunnable(this);

	protected int selectedPosition = 0;

	/**
	 * Posts progressUpdater again after 1000 ms only while a player exists, replacing a pending
	 * post so only one chain runs.
	 */
	public void updateProgress() {
		if (MainApplication.mediaPlayer != null) {
			seekBar.setProgress(MainApplication.mediaPlayer
					.getCurrentPosition());
			handler.removeCallbacks(progressUpdater);
			handler.postDelayed(progressUpdater, 1000);
		}
	}

	@Override
	public void onContactSaved(Contact contact) {
		playlistButton.setText("My playlist (" + AppState.playlistCount + ")");
		playlistManager.insertPlaylistAudio(contact);
	}

	@Override
	public void onContactDeleted(Contact contact) {

	}

	/**
	 * prepare() blocks until the stream is ready. For live content MediaPlayer reports a duration
	 * of -1, so the seek range depends on the source. On failure the player is released and the
	 * shared reference cleared.
	 */
	protected void playStream(String url) {
		try {
			// Any player still present when this is called is released before the static reference
			// is replaced.
			stopPlayer();
			MainApplication.mediaPlayer = new MediaPlayer();
			Uri myUri = Uri.parse(url);
			MainApplication.mediaPlayer.setDataSource(activity, myUri);
			MainApplication.mediaPlayer
					.setAudioStreamType(AudioManager.STREAM_MUSIC);
			MainApplication.mediaPlayer.prepare();
			seekBar.setMax(MainApplication.mediaPlayer.getDuration());
			MainApplication.mediaPlayer.start();
			updateProgress();
		} catch (Exception e) {
			e.printStackTrace();
			MainApplication.mediaPlayer.release();
			MainApplication.mediaPlayer = null;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A "section" argument is required; without it, section.getTitle() below throws.
		section = (Section) getArguments().getSerializable("section");
		View view = inflater.inflate(R.layout.fragment_audio_list, null);
		progressView = view.findViewById(R.id.progress);
		headerText = (TextView) view.findViewById(R.id.audio_header);
		seekBar = (SeekBar) view.findViewById(R.id.audio_seekbar);
		playButton = (ImageView) view.findViewById(R.id.audio_play);
		playlistButton = (Button) view.findViewById(R.id.myplaylist_button);
		// Hidden, though its text and click listener are still set below.
		playlistButton.setVisibility(View.GONE);
		selectedLabel = (TextView) view.findViewById(R.id.audio_selected);

		playlistButton.setText("My playlist (" + AppState.playlistCount + ")");

		progressView.setVisibility(View.VISIBLE);
		headerText.setText(section.getTitle());

		playButton.setTag("pause");
		rotateAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.rotate_loading);

		playButton.setOnClickListener(new LiveRadioPlayClickListener(this));
		playlistButton.setOnClickListener(new LiveRadioPlaylistClickListener(
				this));

		// Hidden in the same call that showed it, before the view is returned.
		progressView.setVisibility(View.GONE);
		seekBar.setOnSeekBarChangeListener(new LiveRadioSeekListener(this));
		playlistManager = new DatabaseHelper(getActivity());
		// Releases any earlier player before the stream task starts, so the old track ends even if
		// the new stream fails.
		stopPlayer();
		new StreamPlayTask(this, section.getDescription()).execute();
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears the support Fragment's private child manager field by reflection; a missing or
		// inaccessible field makes detach throw a RuntimeException.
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
		new PlaylistCountTask(this).execute();
		// Reads AppState.playlistCount as it stands when this line runs.
		playlistButton.setText("My playlist (" + AppState.playlistCount + ")");
		// Only an actively playing player restores the pause icon and the progress chain.
		if (MainApplication.mediaPlayer != null
				&& MainApplication.mediaPlayer.isPlaying()) {
			playButton.setImageResource(R.drawable.pause_selected);
			// Set again because the seek bar belongs to the newly built view.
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
		// Stops the refresh chain, so the retained instance no longer posts to a destroyed view's
		// seek bar.
		handler.removeCallbacks(progressUpdater);
	}
}
