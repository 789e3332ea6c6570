/*
 * Handles the reply to a Facebook feed request. When the graph object has a "data" array, the
 * posts are parsed, a new adapter is set on the story list and the progress view is hidden. When
 * the request reports an error, or parsing throws, a toast is shown and the progress view is
 * hidden.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;

import in.ralnedex.artofliving.adapters.FacebookAdapter;
import in.ralnedex.artofliving.parser.FacebookPostParser;

import org.json.JSONArray;

class FacebookFeedCallback implements Request.Callback{
    final FacebookConnectFragment fragment;
    
    FacebookFeedCallback(FacebookConnectFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onCompleted(Response response) {
        GraphObject graphObject = response.getGraphObject();
        FacebookRequestError requestError = response.getError();
        
        // When there is neither a graph object nor an error, no branch runs and the progress view
        // stays visible.
        if(graphObject!=null || requestError!=null){

            // A graph object without "data" and with no error matches neither branch, so the
            // progress view stays visible.
            if(graphObject!=null && graphObject.getProperty("data")!=null){
                try {
                    Log.e("FACEBOOK", "" + response);
                    
                    // The cast assumes "data" is a JSONArray. A different type throws a
                    // ClassCastException, which the catch below handles like a parse failure.
                    fragment.stories = new FacebookPostParser().parsePosts((JSONArray) graphObject.getProperty("data"));
                    
                    // A new adapter is built for each reply, so earlier stories are replaced
                    // rather than appended.
                    fragment.storyAdapter = new FacebookAdapter(fragment.activity, fragment.stories);
                    fragment.storyList.setAdapter(fragment.storyAdapter);
                    fragment.progressView.setVisibility(View.GONE);
                    
                } catch (Exception e) {
                    // Any exception from parsing or building the list ends here.
                    Log.e("ERROR", (e.getMessage()) + "");
                    // The activity kept at attach is used, so this works after the fragment has
                    // been detached.
                    Toast toast = Toast.makeText(fragment.activity.getApplicationContext(), "Error getting request info", Toast.LENGTH_LONG);
                    toast.show();
                    fragment.progressView.setVisibility(View.GONE);
                }
            }else if(requestError!=null){
                // The same message is shown as for a parse failure.
                Toast toast = Toast.makeText(fragment.activity.getApplicationContext(),"Error getting request info", Toast.LENGTH_LONG);
                toast.show();
                fragment.progressView.setVisibility(View.GONE);
            }
        }
    }
}
