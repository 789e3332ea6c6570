/*
 * Reads the results array of a JSON object into Contact items, one per video, keeping id, title,
 * link, thumbnail, duration and file path.
 */
package in.ralnedex.artofliving.parser;

import in.ralnedex.artofliving.model.Contact;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListParser {

public VideoListParser() {
	
	}
	
	public ArrayList<Contact> parseVideos(JSONObject jObj) {
	final	ArrayList<Contact> result =new ArrayList<Contact>();

			JSONArray results = null;
			try {
				results = jObj.getJSONArray("results");
				for (int i = 0; i < results.length(); i++) {
	
					final JSONObject jo=results.getJSONObject(i);
					
					final Contact contact =new Contact();
					contact.setEmail(jo.optString("id"));
					contact.setName(jo.optString("title"));
					contact.setAddress(jo.optString("link"));
					// The media: prefixed names are read as plain keys of the entry, not as a
					// nested object.
					contact.setZip(jo.optString("media:thumbnail"));
					contact.setCountry(jo.optString("media:duration"));
					contact.setPhone(jo.optString("media:filepath"));
								
					result.add(contact);
	
					
				}
			} 
			catch (JSONException e) {
				// Errors are logged, and the videos parsed so far are returned.
				e.printStackTrace();
			} 
	
		return result;
	}

}
