/*
 * Volley error callback for the Q&A feed. It logs the failure under the PUNCH tag and shows the
 * error text through the fragment's toast helper.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class QnaErrorListener implements Response.ErrorListener {
    final QNAFragment fragment;

    QnaErrorListener(QNAFragment fragment) {
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
        Log.e("PUNCH", "no network " + error);
        fragment.showToast("some error " + error);
    }
}
