/*
 * Decides what a tap in the audio list does: it either plays the track or opens the purchase
 * screen. A playable tap records the index on the fragment, marks that row in the adapter and
 * starts a SelectTrackTask. A locked tap opens PurchaseActivity.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.PurchaseActivity;

class AudioItemClickListener implements AdapterView.OnItemClickListener 
{
	final AudioListFragment audioFragment;

	AudioItemClickListener(AudioListFragment audioFragment) 
	{
		this.audioFragment = audioFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	{
		// Outside "Sadhana" the first two tracks are free; everything else needs a subscription
		if((!audioFragment.title.equals("Sadhana") && position <= 1) || AppState.subscriptionStatus != 0)
		{
			audioFragment.selectedIndex = position;
			audioFragment.audioAdapter.setSelectedPosition(audioFragment.selectedIndex);
			// The adapter redraws its rows here so the highlight moves to the newly selected
			// track.
			audioFragment.audioAdapter.notifyDataSetChanged();
			new SelectTrackTask(audioFragment, position).execute();
		}
		else
		{
			Intent intent = new Intent(audioFragment.activity, PurchaseActivity.class);
			audioFragment.activity.startActivity(intent);
		}
	}
}
