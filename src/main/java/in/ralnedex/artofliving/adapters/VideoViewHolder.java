/*
 * Caches the thumbnail, text, control-layout, button and progress views of one VideoAdapter row.
 * DownloadTask and the click listeners change these views in place after binding.
 */
package in.ralnedex.artofliving.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class VideoViewHolder {
	ImageView thumbImage, playIcon, freeIcon;
	TextView titleView, timeView, descView;
	View downloadLayout, playLayout;
	Button downloadButton, playButton, deleteButton;
	ProgressBar progressBar;
	final VideoAdapter adapter;

	VideoViewHolder(final VideoAdapter adapt) {
		adapter = adapt;
	}

}
