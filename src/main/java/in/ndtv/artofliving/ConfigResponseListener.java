/*
 * Handles the startup config response: it parses the XML text with a SAX handler, copies the
 * navigation groups and custom API map into the splash screen's static fields, adds two fixed
 * groups and resumes startup. Any exception is only printed, and continueStartup is then never
 * reached.
 */
package in.ndtv.artofliving;

import com.android.volley.Response;

import java.io.StringReader;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import in.ralnedex.artofliving.model.Group;
import in.ralnedex.artofliving.handler.ConfigHandler;

class ConfigResponseListener implements Response.Listener<String>{
	private XMLReader xmlReader;
	final SplashScreen activity;
	ConfigResponseListener(SplashScreen splash_screen){
		activity = splash_screen;
	}
	@Override
	public void onResponse(String response) {
		XmlReaderProvider xmlReaderProvider = new XmlReaderProvider();
		try {
			xmlReader = xmlReaderProvider
					.createXmlReader();
			ConfigHandler configHandler=new ConfigHandler();
			xmlReader.setContentHandler(configHandler);
			InputSource inputSource = new InputSource(new StringReader(response));
			xmlReader.parse(inputSource);
			activity.navigations = configHandler.getNavigations();
			activity.customApis = configHandler.getCustomApis();
			
			// The two extra groups are added after the parsed ones, so they always end the
			// navigation list.
			Group myPlaylist = new Group();
			myPlaylist.setId("My Playlist");
			Group favorites = new Group();
			favorites.setId("Favourite");
			activity.navigations.add(myPlaylist);
			activity.navigations.add(favorites);
			activity.continueStartup();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
