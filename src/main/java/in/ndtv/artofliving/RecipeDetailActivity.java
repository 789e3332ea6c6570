/*
 * Shows one item passed in the "recipe" extra as a UserProfile. Its first-name value becomes the
 * title and its bio value is loaded with AQuery as the header image URL. A ViewPager linked to a
 * tab indicator shows pages supplied by RecipeDetailPagerAdapter. The back button's listener
 * receives this activity.
 */
package in.ndtv.artofliving;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.ralnedex.artofliving.model.UserProfile;
import in.ralnedex.artofliving.pagerindicator.TabPageIndicator;

public class RecipeDetailActivity extends FragmentActivity {

    com.androidquery.AQuery imageLoader;
    
	private TextView titleText;
	private ViewPager viewPager;
	private TabPageIndicator tabIndicator;
	private RecipeDetailPagerAdapter pagerAdapter;
	UserProfile recipe;
	/**
	 * Public so other classes can read the three tab labels.
	 */
	public String[] tabTitles = {"Ingredients", "Method", "Video"};
	private ImageView recipeImage;
	
	private View backButton;
	private Bitmap placeholderBitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recipe_detail);
		imageLoader=new com.androidquery.AQuery(this);
		recipe = (UserProfile) getIntent().getExtras().getSerializable("recipe");
		
		titleText =  (TextView) findViewById(R.id.recipe_title);
		backButton = findViewById(R.id.back_menu);
		recipeImage = (ImageView) findViewById(R.id.recipe_image);
		viewPager =  (ViewPager) findViewById(R.id.recipe_pager);
		tabIndicator = (TabPageIndicator) findViewById(R.id.recipe_indicator); 

		pagerAdapter = new RecipeDetailPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		titleText.setText(recipe.getFirstName());
	    // Decoded once and handed to AQuery as the preset bitmap shown while the real image loads.
	    placeholderBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.default_img);	
	
		// The arguments turn off the memory cache and turn on the file cache, request width 0 (no
		// downsampling), fall back to default_img on failure, and use 0 for the animation (none).
		imageLoader.id(recipeImage).image(recipe.getBio(), false, true, 0,R.drawable.default_img,placeholderBitmap,0);
		  
		backButton.setOnClickListener(new RecipeDetailFinishListener(this));
		
	}

	}
