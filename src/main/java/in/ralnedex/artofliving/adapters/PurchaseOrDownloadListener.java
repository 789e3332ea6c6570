/*
 * Action button handler for an AudioAdapter row. With subscriptionStatus 0 it opens the purchase
 * screen. Otherwise it runs a PlaylistDownloadTask on this row's progress bar and action button,
 * and that button becomes the add-to-playlist button when the download succeeds.
 */
package in.ralnedex.artofliving.adapters;

import android.content.Intent;
import android.view.View;

import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.PurchaseActivity;

class PurchaseOrDownloadListener implements View.OnClickListener {
	private final Contact video;
	private final AudioViewHolder holder;
	final AudioAdapter adapter;

	PurchaseOrDownloadListener(final AudioAdapter adapt, final Contact vid, AudioViewHolder holder) {
		adapter = adapt;
		video = vid;
		this.holder = holder;
		
	}

	@Override
	public void onClick(View v) {
		if(AppState.subscriptionStatus==0){
			Intent i = new Intent(adapter.activity,PurchaseActivity.class);
			adapter.activity.startActivity(i);
		}
		else{
			new PlaylistDownloadTask(adapter, video, holder.progressBar, holder.actionButton).execute();
		}
		
	}
}
