package in.ralnedex.artofliving.listeners;

/**
 * Told by the purchase page when the paid content should be reloaded or shown again.
 */
public interface LoadCallback {

	void onLoadStarted();

	void onLoadFinished();

}
