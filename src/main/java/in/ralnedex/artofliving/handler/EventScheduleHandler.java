/*
 * SAX callbacks that read XML Row elements into PostalAddress records and group them by the month
 * of each row's From date. startElement opens a record per Row, characters gathers text, and
 * endElement stores field text and, when a Row closes, files the record under its month.
 * Consecutive rows of one month share a list, which getEventsByMonth returns keyed in month order.
 */
package in.ralnedex.artofliving.handler;

import in.ralnedex.artofliving.model.PostalAddress;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class EventScheduleHandler extends DefaultHandler {

	String text = null;
	Boolean expectingText = false;
	Boolean resetOnText = true;
	int currentMonth = -1;
	
	Map<Integer, List<PostalAddress>> eventsByMonth = new HashMap<Integer, List<PostalAddress>>();
	private PostalAddress currentRow;
	List<PostalAddress> currentRowList;

	/**
	 * Returns the zero-based Calendar month of a date in the pattern below, so a From value in
	 * March gives 2; an unparseable string is logged and gives 0.
	 */
	public int parseMonth(String dateStr) {
		SimpleDateFormat originalFormat = new SimpleDateFormat(
				"EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);

		Calendar cal = null;
		try {
			Date date = originalFormat.parse(dateStr);
			cal = Calendar.getInstance();
			cal.setTime(date);
			
			return cal.get(Calendar.MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return 0; // Jan by default
	}

	public Map<Integer, List<PostalAddress>> getEventsByMonth() {
		return new TreeMap<Integer, List<PostalAddress>>(eventsByMonth);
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

		if (currentRow != null) {
			if (localName.equals("From")) {
				currentRow.setCity(text);
			}

			if (localName.equals("To")) {
				currentRow.setStreet(text);
			}

			if (localName.equals("City")) {
				currentRow.setState(text);
			}

			if (localName.equals("Country")) {
				currentRow.setZip(text);
			}

			if (localName.equals("Address")) {
				currentRow.setCountry(text);
			}

			if (localName.equals("Events")) {
				currentRow.setLabel(text);
			}

			if (localName.equals("Row")) {
				// The From text was stored through setCity, so getCity holds the date string here.
				int month = parseMonth(currentRow.getCity());

				// Rows are expected grouped by month: a change of month stores the previous list
				// and starts a fresh one.
				if (currentMonth != month) { // refresh list

					if (currentRowList != null) { // flush list
						eventsByMonth.put(currentMonth, currentRowList);
					}

					currentRowList = new ArrayList<PostalAddress>();
					currentRowList.add(currentRow);
					currentMonth = month;
				} else { // next row of the same month
					currentRowList.add(currentRow);
				}
			}
		}

		// Runs on every end tag, so the open list is already in the map whenever parsing stops.
		if (currentRowList != null) { // flush last list
			eventsByMonth.put(currentMonth, currentRowList);
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {

		expectingText = true;

		if (localName.equals("Row")) {
			currentRow = new PostalAddress();
		}
	}
}
