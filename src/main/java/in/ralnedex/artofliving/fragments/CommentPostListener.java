/*
 * Volley success callback for a posted question. It logs the JSON reply, confirms with a toast
 * and, when hosted in MainActivity, switches that activity to index 0.
 */
package in.ralnedex.artofliving.fragments;

import android.widget.Toast;

import com.android.volley.Response;

import in.ndtv.artofliving.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

class CommentPostListener implements Response.Listener<JSONObject> {
    final QuestionFragment fragment;

    CommentPostListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(JSONObject response) {
        try {
            // toString(4) pretty-prints with a four-space indent and is the call that can throw
            // JSONException, which is why the whole body sits in the try.
            com.android.volley.VolleyLog.v("Response:%n %s", response.toString(4));
            System.out.println("Result" + response);
            Toast.makeText(this.fragment.activity, "Comment Posted Successfuly",
                    Toast.LENGTH_SHORT).show();
            // The instanceof check avoids a ClassCastException in any other host activity; there
            // the user simply stays on the form.
            if ((this.fragment.activity instanceof MainActivity)) {
                ((MainActivity) this.fragment.activity).onIndexChanged(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
