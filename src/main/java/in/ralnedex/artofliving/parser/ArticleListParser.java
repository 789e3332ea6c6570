/*
 * Maps each object of a JSON results array onto a UserProfile, using its setters as slots for
 * article fields such as title, link, dates, images, description and video id.
 */
package in.ralnedex.artofliving.parser;

import in.ralnedex.artofliving.model.UserProfile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListParser {

public ArticleListParser() {
	
	}
	
	public ArrayList<UserProfile> parseArticles(JSONObject jObj) {
	final	ArrayList<UserProfile> result =new ArrayList<UserProfile>();

			JSONArray results = null;
			try {
				results = jObj.getJSONArray("results");
				for (int i = 0; i < results.length(); i++) {
	
					final JSONObject jo=results.getJSONObject(i);
					
					final UserProfile user =new UserProfile();
							// optInt and optString give 0 and an empty string for missing keys, so
							// absent fields do not stop the loop.
							user.setId(jo.optInt("id"));
							user.setFirstName(jo.optString("title")); 
							user.setLastName(jo.optString("link")); 
							user.setEmail(jo.optString("updatedAt"));
							user.setPhone(jo.optString("pubDate"));
						user.setCity(jo.optString("thumb_image"));
						user.setCountry(jo.optString("identifier"));
						user.setFirstPageContent(jo.optString("description"));
						user.setBio(jo.optString("story_image"));
						user.setSecondPageContent(jo.optString("extended"));
						user.setVideos(jo.optString("video_id"));

	
							result.add(user);

					
				}
			} 
			catch (JSONException e) {
				// A missing results array or a non-object entry ends parsing; entries already read
				// are still returned.
				e.printStackTrace();
			} 
	
		return result;
	}


}
