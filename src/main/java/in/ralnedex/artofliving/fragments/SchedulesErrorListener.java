/*
 * Volley error callback that passes the error text to the schedules fragment's network error
 * display.
 */
package in.ralnedex.artofliving.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SchedulesErrorListener implements Response.ErrorListener {
    final SchedulesFragment fragment;

    SchedulesErrorListener(
            SchedulesFragment fragment) {
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
        fragment.showNetworkError("some error " + error);
    }
}
