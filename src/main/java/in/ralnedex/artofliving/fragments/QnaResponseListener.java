package in.ralnedex.artofliving.fragments;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONObject;

import in.ralnedex.artofliving.parser.ContentNodeParser;

class QnaResponseListener implements Response.Listener<JSONObject> {
    final QNAFragment fragment;

    QnaResponseListener(QNAFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(JSONObject response) {
        Log.e("RESPONSE_DEVICE", "" + response);
        // A Q&A page that was popped back and replaced before its feed came has no pager to fill.
        if (!fragment.isAdded())
            return;
        this.fragment.allItems = new ContentNodeParser()
                .parseContentNodes(response);
        // the first page holds at most ten items
        if (this.fragment.allItems.size() >= 10)
            this.fragment.pageItems = new ArrayList(this.fragment.allItems
                    .subList(0, 10));
        else {
            this.fragment.pageItems = new ArrayList(this.fragment.allItems);
        }
        fragment.nextStart = this.fragment.pageItems.size();
        fragment.pageStart = 0;
        fragment.totalItems = this.fragment.allItems.size();
        fragment.pagerAdapter = new QnaPagerAdapter(this.fragment,
                fragment.getChildFragmentManager());
        fragment.showPage();
    }
}
