/*
 * Parses the schedules XML response with a SAX reader and EventScheduleHandler and stores the
 * events grouped by month on SchedulesFragment. It then rebuilds the fragment's month list and
 * pager adapter and shows the schedules. A configuration, parse or I/O failure goes to the
 * fragment's network error display instead.
 */
package in.ralnedex.artofliving.fragments;

import com.android.volley.Response;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import in.ralnedex.artofliving.handler.EventScheduleHandler;
import in.ndtv.artofliving.XmlReaderProvider;

class SchedulesResponseListener implements Response.Listener<String> {
    private XMLReader reader;
    final SchedulesFragment fragment;

    SchedulesResponseListener(SchedulesFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(String response) {
        XmlReaderProvider readerProvider = new XmlReaderProvider();
        try {
            // A new reader is made for each response, so the field only holds the last one used.
            this.reader = readerProvider.createXmlReader();
            EventScheduleHandler handler = new EventScheduleHandler();
            this.reader.setContentHandler(handler);
            this.reader.parse(new InputSource(new StringReader(response)));
            this.fragment.scheduleByMonth = handler
                    .getEventsByMonth();
            // months is cleared before refilling so a repeated response does not duplicate
            // entries; its order follows the map's iteration order.
            this.fragment.months.clear();
            for (Map.Entry entry : this.fragment.scheduleByMonth.entrySet()) {
                this.fragment.months.add((Integer) entry.getKey());
            }
            // A fresh adapter replaces any earlier one only once the months are filled.
            fragment.pagerAdapter = new SchedulesPagerAdapter(fragment,
                    fragment.getChildFragmentManager());
            this.fragment.showSchedules();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            this.fragment.showNetworkError("some error " + e);
        } catch (SAXException e) {
            e.printStackTrace();
            this.fragment.showNetworkError("some error " + e);
        } catch (IOException e) {
            e.printStackTrace();
            this.fragment.showNetworkError("some error " + e);
        }
    }
}
