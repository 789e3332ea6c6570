/*
 * Keeps one process-wide Volley RequestQueue in a static field. initQueue must run before any
 * getQueue call, which otherwise throws IllegalStateException. Each later initQueue replaces the
 * stored queue with a newly created one.
 */
package in.ralnedex.network.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class QueueHolder
  {
    private static RequestQueue queue;

    public static RequestQueue getQueue()
      {
        if (queue == null)
          {
            throw new IllegalStateException ("Not initialized");
          }
        return queue;
      }

    public static void initQueue (Context context)
      {
        queue = Volley.newRequestQueue (context);
      }
  }
