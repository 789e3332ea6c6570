/*
 * Parses a centers XML response with a SAX reader and shows the resulting centers in the
 * fragment's list. On success the list is shown and the progress view hidden. On a parse failure
 * only a stack trace is printed, so the screen keeps its earlier state.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import in.ralnedex.artofliving.handler.CenterListHandler;
import in.ralnedex.artofliving.model.Detail;
import in.ndtv.artofliving.XmlReaderProvider;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

class CentersResponseListener implements com.android.volley.Response.Listener<String>{
    /**
     * A new reader is made for each response and stored here.
     */
    private  XMLReader reader;
    final CentersFragment fragment;
    
    CentersResponseListener(CentersFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onResponse(String response) {

        XmlReaderProvider xmlReaderProvider = new XmlReaderProvider();
        try {
            reader = xmlReaderProvider.createXmlReader();
            CenterListHandler handler = new CenterListHandler();
            reader.setContentHandler(handler);
            // The whole response string is parsed at once. The handler collects centers while it
            // parses, so getCenters is read only afterwards.
            reader.parse(new InputSource(new StringReader(response)));
            List<Detail> list = handler.getCenters();
            
                fragment.centerList.setVisibility(View.VISIBLE);
                fragment.progressView.setVisibility(View.GONE);
                // The existing list object is emptied and refilled instead of replaced, and then
                // the adapter is notified.
                fragment.centers.clear();
                fragment.centers.addAll(list);
                fragment.centerAdapter.notifyDataSetChanged();
                                
        } catch (ParserConfigurationException e) {
            // None of the parse failures updates the views.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
