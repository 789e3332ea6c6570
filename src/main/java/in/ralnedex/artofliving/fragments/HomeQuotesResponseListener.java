/*
 * Parses the home quotes JSON, adds the quotes to the pager's list and hides the progress view.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import in.ralnedex.artofliving.model.Tag;
import in.ralnedex.artofliving.parser.StoryListParser;

import org.json.JSONObject;

class HomeQuotesResponseListener implements com.android.volley.Response.Listener<JSONObject>{
    final HomeFragment fragment;
    HomeQuotesResponseListener(HomeFragment fragment){
        this.fragment= fragment;
    }
    
    @Override
    public void onResponse(JSONObject response) {
        Log.e("RESPONSE_DEVICE", ""+response);
        ArrayList<Tag> list = new StoryListParser().parseStories(response);
        // Quotes are appended, so a second response adds to the list instead of replacing it.
        fragment.quotes.addAll(list);
        fragment.quotesAdapter.notifyDataSetChanged();
        // With two or more quotes, the pager moves to item 1. Item 0 stays where it was for a
        // single quote.
        if(fragment.quotes.size()>1){
            fragment.quotesPager.setCurrentItem(1);
        }
        fragment.progressView.setVisibility(View.GONE);
    }
}
