/*
 * Runnable that calls the playlist fragment's updateSeekBar, printing and swallowing any exception
 * it throws.
 */
package in.ralnedex.artofliving.fragments;

final class PlayListRefresher implements Runnable {
	final MyPlayListFragment fragment;

	PlayListRefresher(MyPlayListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		try {
			fragment.updateSeekBar();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
