/*
 * Shows a list of PostalAddress schedule entries, passed in through newInstance, using a
 * ScheduleAdapter built on the attached activity.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import in.ralnedex.artofliving.adapters.ScheduleAdapter;
import in.ralnedex.artofliving.model.PostalAddress;
import in.ndtv.artofliving.R;

import java.util.List;

public class ScheduleSubFragment extends Fragment {
private Activity activity;
	
	List<PostalAddress> schedules;
	ListView listView;
	BaseAdapter adapter;
	
	/**
	 * The instance is retained so that schedules, which are not stored in the arguments, survive a
	 * configuration change.
	 */
	public ScheduleSubFragment() {
		setRetainInstance(true);
	}

	public static Fragment newInstance(List<PostalAddress> list) {
		ScheduleSubFragment fragment = new ScheduleSubFragment(); 
		fragment.schedules = list;
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.sub_fragment_schedule, null);
		listView  = (ListView) view.findViewById(R.id.schedule_list);
		// onAttach runs before onCreateView, so activity is already set when the adapter is built
		// here.
		adapter =  new ScheduleAdapter(activity, schedules);
		listView.setAdapter(adapter);
		return view;
	}
}
