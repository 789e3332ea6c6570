package in.ralnedex.artofliving.listeners;

/**
 * Told which menu group a home tile opens.
 */
public interface IndexListener {

	void onIndexChanged(int index);

}
