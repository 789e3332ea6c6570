package in.ralnedex.artofliving.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views for one AudioAdapter row. The download task and listeners change them in place.
 */
class AudioViewHolder {
	ImageView  playIcon, addIcon;
	TextView titleView, subtitleView;
	View background, addLayout;
	Button actionButton;
	ProgressBar progressBar;
	final AudioAdapter adapter;
	
	AudioViewHolder(final AudioAdapter adapt){
		adapter = adapt;
	}

}
