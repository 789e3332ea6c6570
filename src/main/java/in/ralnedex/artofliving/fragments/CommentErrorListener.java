/*
 * Volley error callback for posting a question: logs the failure and shows a short toast on the
 * fragment's activity.
 */
package in.ralnedex.artofliving.fragments;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentErrorListener implements Response.ErrorListener {
    final QuestionFragment fragment;

    CommentErrorListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
        com.android.volley.VolleyLog.e("Error: ", error.getMessage());
        System.out.println("Result" + error);
        // The user sees only a generic message; the error details go only to the logs above.
        Toast.makeText(this.fragment.activity, "Some Error occured", Toast.LENGTH_SHORT).show();
    }
}
