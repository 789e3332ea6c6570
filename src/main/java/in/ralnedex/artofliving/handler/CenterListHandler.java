/*
 * SAX callbacks that turn a list of XML Item elements into Detail objects. startElement opens a
 * new Detail at each Item, characters gathers the element text, and endElement copies that text
 * into the matching Detail field and appends the Detail to the list when its Item closes.
 */
package in.ralnedex.artofliving.handler;

import in.ralnedex.artofliving.model.Detail;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class CenterListHandler extends DefaultHandler {

	String text = null;
	Boolean expectingText = false;
	Boolean resetOnText = true;

	int currentIndex = -1;

	List<Detail> centers = new ArrayList<Detail>();

	private Detail currentCenter;

	public List<Detail> getCenters() {
		return centers;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The first chunk after a start tag replaces text; later chunks, when the parser splits
		// one text node over several calls, are appended to it.
		if (resetOnText && expectingText) {
			text = new String(ch, start, length);
			expectingText = false;
		} else
			text += new String(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) {

		expectingText = false;

		// Child tags seen before any Item opens are skipped, since no Detail exists yet to receive
		// them.
		if (currentCenter != null) {
		
			if (localName.equals("Sl_No")) {
				currentCenter.setName(text);
			}

			if (localName.equals("State")) {
				currentCenter.setDescription(text);
			}
			
			if (localName.equals("City_District")) {
				currentCenter.setImageUrl(text);
			}
			
			if (localName.equals("Area")) {
				currentCenter.setCategory(text);
			}
			
			if (localName.equals("Address")) {
				currentCenter.setVenue(text);
			}
			
			if (localName.equals("CONTACT_NAME")) {
				currentCenter.setDate(text);
			}
			
			if (localName.equals("Contact_Number")) {
				currentCenter.setTime(text);
			}
			
			if (localName.equals("Item")) {
				centers.add(currentCenter);
			}

		}
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {

		expectingText = true;

		if (localName.equals("Item")) {
			currentCenter = new Detail();
		}
	}

}
