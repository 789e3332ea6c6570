/*
 * SAX callbacks that read the app configuration XML into navigation groups, their sections, recipe
 * subsections and a map of custom API URLs. startElement builds objects from attributes, not
 * element text, and keeps the group and section being filled in fields. endElement attaches the
 * gathered lists when a navigation or section closes. Schedule and centers sections also write
 * their URLs into static SplashScreen fields as they are read, so those values are set during
 * parsing.
 */
package in.ralnedex.artofliving.handler;

import in.ralnedex.artofliving.model.Group;
import in.ralnedex.artofliving.model.Section;
import in.ralnedex.artofliving.model.Snippet;
import in.ndtv.artofliving.SplashScreen;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ConfigHandler extends DefaultHandler {

	ArrayList<Group> navigations;
	String text = null;
	Boolean expectingText = false;
	Boolean resetOnText = true;
	private HashMap<String, String> customApis;
	private ArrayList<Snippet> recipeSubsections;
	private Snippet currentSubsection;
	private ArrayList<Section> sectionsOfNavigation;
	private Group currentNavigation;
	private Section currentSection;

	public HashMap<String, String> getCustomApis() {
		return customApis;
	}

	public ArrayList<Group> getNavigations() {
		return navigations;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (resetOnText && expectingText) {
			text = new String(ch, start, length);
			expectingText = false;
		} else
			text += new String(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) {

		expectingText = false;

		// Nothing is recorded until a Configuration element has created the navigations list. Tag
		// names here match ignoring case, while startElement matches them exactly.
		if (navigations != null) {
			if (localName.equalsIgnoreCase("navigation")) {
				if (sectionsOfNavigation != null && navigations != null) {
					currentNavigation.setItems(sectionsOfNavigation);
					navigations.add(currentNavigation);
				}
			} else if (localName.equalsIgnoreCase("section")) {
				// The list is cleared at every section end, so only a recipe section, which
				// recreates it, ever receives subsections.
				if (recipeSubsections != null && currentSection != null)
					currentSection.setItems(recipeSubsections);
				recipeSubsections = null;
			}
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {

		expectingText = true;

		if (localName.equals("Configuration")) {
			navigations = new ArrayList<Group>();
		} else if (localName.equals("navigation")) {
			currentNavigation = new Group();

			final String navigationName = atts.getValue("section");
			currentNavigation.setName(navigationName);
			final String id = atts.getValue("title");
			currentNavigation.setId(id);
			sectionsOfNavigation = new ArrayList<Section>();
			final String isSelected = atts.getValue("subscriptionfree");
			// Selected only when the subscriptionfree attribute is exactly Yes; a missing
			// attribute gives false.
			currentNavigation
					.setSelected(isSelected == null ? false : isSelected
							.equals("Yes") ? true : false);


		} else if (localName.equals("customapis")) {
			customApis = new HashMap<String, String>();
		} else if (localName.equals("api")) {
			final String type = atts.getValue("type");
			final String url = atts.getValue("url");
			// An api element must follow a customapis start tag, which creates the map; a repeated
			// type keeps the last url.
			customApis.put(type, url);

		} else if (localName.equals("section")) {
			currentSection = new Section();

			final String subtitle = atts.getValue("type");
			currentSection.setSubtitle(subtitle);

			// The type attribute is required: a section without it has a null subtitle, and this
			// equals call throws.
			if (subtitle.equals("recipe"))
				recipeSubsections = new ArrayList<Snippet>();

			final String title = atts.getValue("title");
			currentSection.setTitle(title);

			final String data = atts.getValue("url");
			currentSection.setDescription(data);

			final String source = atts.getValue("key");
			currentSection.setImage(source);

			// Facebook and twitter sections are built but left out of the navigation's section
			// list.
			if (!(currentSection.getSubtitle().equals("facebook") || currentSection
					.getSubtitle().equals("twitter")))
				sectionsOfNavigation.add(currentSection);

			if (currentSection.getSubtitle().equals("schedule")) {

				SplashScreen.scheduleUrl = currentSection.getDescription();
			}
			
			if (currentSection.getSubtitle().equals("centers")) {

				SplashScreen.centersUrl = currentSection.getDescription();
				
				// The options attribute is stored as raw text alongside the centers URL.
				SplashScreen.centerCities = atts.getValue("options");
			}

		} else if (localName.equals("subsection")) {

			currentSubsection = new Snippet();

			final String subtitle = atts.getValue("type");
			currentSubsection.setUrl(subtitle);

			final String title = atts.getValue("title");
			currentSubsection.setTitle(title);

			final String data = atts.getValue("url");
			currentSubsection.setText(data);

			// A subsection lands in the list of its recipe section and throws outside one.
			recipeSubsections.add(currentSubsection);
		}
	}

}
