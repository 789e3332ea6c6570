/*
 * Converts a JSON array of feed posts into Program objects, each carrying its sender, text, links
 * and times, plus optional like and comment lists built as NoticeInfo and Settings items. Sender
 * and liker picture URLs are composed from their ids against the Facebook graph picture address.
 */
package in.ralnedex.artofliving.parser;

import in.ralnedex.artofliving.model.NoticeInfo;
import in.ralnedex.artofliving.model.Program;
import in.ralnedex.artofliving.model.Settings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookPostParser {

	public FacebookPostParser() {
	
	}
	
	public ArrayList<Program> parsePosts(JSONArray results) {
	final	ArrayList<Program> result =new ArrayList<Program>();

		try {
			// An empty array yields an empty list.
			for (int i = 0; i < results.length(); i++) {
				final JSONObject jo=results.getJSONObject(i);
				final Program newsfeed =new Program();
					
					newsfeed.setTitle(jo.optString("id")); 
					// Every post needs a from object: without one the exception ends the loop, and
					// only posts already parsed are returned.
					final JSONObject userObj=jo.getJSONObject("from");
					final String id=userObj.optString("id");
					newsfeed.setCode(id);
					newsfeed.setSubtitle(userObj.optString("name"));
					newsfeed.setPhotoUrl("http://graph.facebook.com/"+id+"/picture?type=square");
					newsfeed.setLocation(jo.optString("message")); 
					newsfeed.setWebsite(jo.optString("link")); 
					newsfeed.setPhone(jo.optString("picture"));
					newsfeed.setEmail(jo.optString("icon"));
					newsfeed.setAddress(jo.optString("created_time"));
					if(jo.has("likes"))
					{
						// When likes is present, its data array and summary object are both
						// required; the page field takes summary.total_count rather than the size
						// of the data list.
						final JSONArray likesArray = jo.getJSONObject("likes").getJSONArray("data");
						final List<NoticeInfo> likes =new ArrayList<NoticeInfo>();
						for (int icount = 0; icount < likesArray.length(); icount++) {
							final JSONObject json=likesArray.getJSONObject(icount);
							final NoticeInfo like =new NoticeInfo();
							like.setTitle(json.optString("id"));
							like.setId(json.optString("name"));
							like.setMessage("http://graph.facebook.com/"+json.optString("id")+"/picture?type=square");

							likes.add(like);
							
						}
						newsfeed.setItems(likes);
						newsfeed.setPage(jo.getJSONObject("likes").getJSONObject("summary").optInt("total_count"));
						
					}

					if(jo.has("comments"))
					{

						final JSONArray commentsArray = jo.getJSONObject("comments").getJSONArray("data");
						final List<Settings> comments=new ArrayList<Settings>();
						for (int icount = 0; icount < commentsArray.length(); icount++) {
							final JSONObject json=commentsArray.getJSONObject(icount);
							final Settings comment =new Settings();
							comment.setEmail(json.optString("id"));
							// Each comment needs its own from object, read twice for the name and
							// the id.
							comment.setToken(json.getJSONObject("from").optString("name"));
							comment.setUserId(json.getJSONObject("from").optString("id"));
							comment.setName(json.optString("message"));
							comment.setLevel(json.optInt("like_count"));
							// optBoolean yields false when user_likes is missing.
							comment.setEnabled(json.optBoolean("user_likes"));
							comments.add(comment);
						}
						newsfeed.setEntries(comments);
						// Total takes the summary count, in the same way that likes set the page
						// field.
						newsfeed.setTotal(jo.getJSONObject("comments").getJSONObject("summary").optInt("total_count"));

					}

					result.add(newsfeed);

					
			}
		} 
		catch (JSONException e) {
			e.printStackTrace();
		} 
	
		return result;
	}

}
