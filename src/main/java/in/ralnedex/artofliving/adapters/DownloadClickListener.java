/*
 * Download button handler for a VideoAdapter row. With subscriptionStatus 0 it opens the purchase
 * screen instead. Otherwise it starts a DownloadTask for the row's video and holder.
 */
package in.ralnedex.artofliving.adapters;

import android.content.Intent;
import android.view.View;

import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.PurchaseActivity;

class DownloadClickListener implements View.OnClickListener {
	private final Contact video;
	private final VideoViewHolder holder;
	final VideoAdapter adapter;

	DownloadClickListener(final VideoAdapter adapt, final Contact vid, final VideoViewHolder holder) {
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
			new DownloadTask(adapter, video, holder).execute();
			// execute runs onPreExecute on this thread first, so the bar is already visible here.
			holder.progressBar.setVisibility(View.VISIBLE);
		}
	}
}
