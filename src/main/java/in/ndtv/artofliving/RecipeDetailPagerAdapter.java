/*
 * Supplies the recipe detail tabs. The page count and titles come from the activity's tabTitles,
 * and each page is built from the activity's recipe according to its position modulo 3.
 */
package in.ndtv.artofliving;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import in.ralnedex.artofliving.fragments.RecipeListVideoFragment;
import in.ralnedex.artofliving.fragments.WebViewFragment;

class RecipeDetailPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	final RecipeDetailActivity activity;
	
	public RecipeDetailPagerAdapter(RecipeDetailActivity recipe_detail_activity, FragmentManager fm) {
		super(fm);
		activity = recipe_detail_activity;
	}

	 // POSITION_NONE marks every page as changed so it is rebuilt
	 @Override
	 public int getItemPosition(Object object) {
	     return POSITION_NONE;
	 }
	
	@Override
	public Fragment getItem(int position) {
		// Position 0 shows the first page content, 1 the second and 2 the video list. A tab at
		// position 3 would wrap back to the first page content.
		return  position % 3 == 0 ? 
				WebViewFragment.newInstance(activity.recipe.getFirstPageContent()) : 
				 position % 3 == 1 ? 
						 WebViewFragment.newInstance(activity.recipe.getSecondPageContent()) :
						 RecipeListVideoFragment.newInstance(activity.recipe.getVideos()) ;
		
	}
	
	@Override
	public int getCount() {
		return activity.tabTitles.length;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return activity.tabTitles[position];
	}
}
