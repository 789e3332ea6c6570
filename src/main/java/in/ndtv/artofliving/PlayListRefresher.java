package in.ndtv.artofliving;

class PlayListRefresher implements Runnable {
	final MyPlayListActivity playListActivity;
	
	PlayListRefresher(MyPlayListActivity playListActivity) {
		this.playListActivity = playListActivity;
	}

	@Override
	public void run() {
		playListActivity.updateSeekBar();
	}
}
