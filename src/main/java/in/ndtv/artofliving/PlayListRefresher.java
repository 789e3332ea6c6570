package in.ndtv.artofliving;

class PlayListRefresher implements Runnable {
	final MyPlayListActivity playListActivity;
	
	PlayListRefresher(MyPlayListActivity playListActivity) {
		this.playListActivity = playListActivity;
	}

	/**
	 * A track picked meanwhile releases and replaces the shared player on a worker thread, so a read
	 * here can fail; the failure is printed and the new track's update starts a new chain.
	 */
	@Override
	public void run() {
		try {
			playListActivity.updateSeekBar();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
