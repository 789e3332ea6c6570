/*
 * Runnable that calls the audio list fragment's updateProgress, printing and swallowing any
 * exception it throws.
 */
package in.ralnedex.artofliving.fragments;

final class AudioListRefresher implements Runnable {
	final AudioListFragment fragment;

	AudioListRefresher(AudioListFragment fragment) {
		this.fragment = fragment;

	}

	public void run() {
		try {
			fragment.updateProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
