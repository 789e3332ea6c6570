/*
 * Turns each object of a JSON results array into an Article, storing id, title, the type of a
 * nested nodes object, thumbnail, description and story image in Article's fields.
 */
package in.ralnedex.artofliving.parser;

import in.ralnedex.artofliving.model.Article;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentNodeParser {

	public ContentNodeParser() {
	
	}
	
	public ArrayList<Article> parseContentNodes(JSONObject jObj) {
	final	ArrayList<Article> result =new ArrayList<Article>();

			JSONArray results = null;
			try {
				results = jObj.getJSONArray("results");
				for (int i = 0; i < results.length(); i++) {
					final JSONObject jo=results.getJSONObject(i);
						final Article newsfeed =new Article();
							newsfeed.setTitle(jo.optString("id")); 
							newsfeed.setAuthor(jo.optString("title")); 
							// Summary stays unset when nodes is absent; if nodes is present but
							// not an object, the exception ends the loop and earlier articles are
							// returned.
							if(jo.has("nodes"))
								newsfeed.setSummary(jo.getJSONObject("nodes").optString("type"));
							newsfeed.setDate(jo.optString("thumb_image"));
								newsfeed.setImageUrl(jo.optString("description"));
									newsfeed.setBody(jo.optString("story_image"));
							result.add(newsfeed);

					
				}
			} 
			catch (JSONException e) {
				e.printStackTrace();
			} 
	
		return result;
	}

}
