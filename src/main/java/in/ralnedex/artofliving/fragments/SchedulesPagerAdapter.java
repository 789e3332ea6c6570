package in.ralnedex.artofliving.fragments;

import android.support.v4.app.Fragment;

/**
 * Each page is one entry of the fragment's months list, read live on every call rather than
 * captured here.
 */
class SchedulesPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
{
	final SchedulesFragment schedulesFragment;

	public SchedulesPagerAdapter(SchedulesFragment schedulesFragment, android.support.v4.app.FragmentManager fm) 
	{
		super(fm);
		this.schedulesFragment = schedulesFragment;
	}

	// Returns the number of pages, one per month
	@Override
	public int getCount() 
	{
		return schedulesFragment.months.size();
	}
	
	// Returns a new fragment to represent an item in the ViewPager
	@Override
	public Fragment getItem(int position) 
	{
		// The month at this position is the key into scheduleByMonth, so page order follows the
		// order of the months list.
		return ScheduleSubFragment.newInstance(schedulesFragment.scheduleByMonth.get(schedulesFragment.months.get(position)));
	}

	// Returns the page title
	@Override
	public CharSequence getPageTitle(int position)
	{
		return schedulesFragment.monthName(schedulesFragment.months.get(position));
	}

	// Returning POSITION_NONE makes the ViewPager recreate every page
	// whenever the data set changes.
	@Override 
	public int getItemPosition(Object object)
	{ 
		return POSITION_NONE; 
	}
}
