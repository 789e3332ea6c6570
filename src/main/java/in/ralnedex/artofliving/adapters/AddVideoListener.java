package in.ralnedex.artofliving.adapters;

import android.content.Intent;
import android.view.View;

import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.PurchaseActivity;
import in.ndtv.artofliving.R;

class AddVideoListener implements View.OnClickListener {
	private final Contact video;
	private final AudioViewHolder holder;
	private final int position;
	final AudioAdapter adapter;

	AddVideoListener(final AudioAdapter adapt, final Contact vid, final int pos, AudioViewHolder holder) {
		adapter = adapt;
		video = vid;
		position = pos;
		this.holder = holder;
		
	}

	@Override
	public void onClick(View v) {
		if(adapter.playlist == null || !adapter.playlist.contains(video.getEmail())){
			// Without a subscription, positions 0 and 1 can still be added. Position 2 and above
			// open PurchaseActivity instead.
			if(position>=2 && AppState.subscriptionStatus==0){
				Intent i = new Intent(adapter.activity,PurchaseActivity.class);
				adapter.activity.startActivity(i);
			}
			else{
				AppState.playlistCount += 1;
				adapter.listener.onContactSaved(video);
				// The playlist ids get the id too, so a second tap on this video is ignored. With a
				// null playlist, repeats are not blocked.
				if(adapter.playlist != null)
					adapter.playlist.add(video.getEmail());
				holder.addIcon.setImageResource(R.drawable.add);
			}
		}
	}
}
