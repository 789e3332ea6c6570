/*
 * Reads the results array of a JSON object into Tag items holding each entry's story image and
 * description; missing keys become empty strings.
 */
package in.ralnedex.artofliving.parser;

import in.ralnedex.artofliving.model.Tag;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryListParser {

public StoryListParser() {
	
	}
	
	public ArrayList<Tag> parseStories(JSONObject jObj) {
	final	ArrayList<Tag> result =new ArrayList<Tag>();

			JSONArray results = null;
			try {
				results = jObj.getJSONArray("results");
				for (int i = 0; i < results.length(); i++) {

					final JSONObject jo=results.getJSONObject(i);
					final Tag tag =new Tag();
					tag.setImageUrl(jo.optString("story_image"));
					tag.setValue(jo.optString("description"));
					
					result.add(tag);
		
				}
			} 
			catch (JSONException e) {
				// A missing results array returns an empty list instead of failing.
				e.printStackTrace();
			} 
	
		return result;
	}

}
