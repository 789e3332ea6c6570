package in.ralnedex.artofliving.adapters;

import android.os.AsyncTask;
import android.util.Log;

import com.facebook.Session;

import in.ralnedex.artofliving.model.Program;

import java.util.List;

/**
 * Sends the like in the background, then marks the post as liked and redraws the list on the main
 * thread.
 */
class LikeTask extends AsyncTask<Void, Void, Void> {
    Program post;
    final FacebookAdapter adapter;
    /** Set once the like has been sent, here or from the permission callback. */
    boolean sent;

    LikeTask(FacebookAdapter adapter,Program post) {
        this.adapter = adapter;
        this.post = post;
    }

    protected Void likePost(Void... params) {
        Session currentSession = Session.getActiveSession();

        // Tries the cached session when no session is active. If both are null, nothing is sent.
        if (currentSession == null) {
            currentSession = Session.openActiveSessionFromCache(adapter.activity);
        }

        if (currentSession != null) {
            List<String> permissions = currentSession.getPermissions();
            // without publish permission, ask for it first; the like is sent from its callback
            if (!adapter.containsAll(FacebookAdapter.publishPermissions, permissions)) {
                Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
                        adapter.activity, FacebookAdapter.publishPermissions).setCallback(new PermissionSessionCallback(this));
                try {
                    currentSession.requestNewPublishPermissions(newPermissionsRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("FACEBOOK", "" + e);
                }

            } else {
                adapter.addLike(post.getTitle());
                sent = true;
            }

        } else {
            Log.e("FACEBOOK", "could not open session");
        }

        return null;
    }

    protected void onPostLike(Void result) {
        // This runs after every doInBackground; the post is marked only when the like was sent,
        // and only once.
        if (sent && !adapter.likedPostIds.contains(post.getTitle()))
            adapter.likedPostIds.add(post.getTitle());
        adapter.notifyDataSetChanged();
        // Called here because onPostExecute delegates to this method.
        super.onPostExecute(result);
    }

    @Override
    protected void onPostExecute(Void result) {
        onPostLike(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return likePost(params);
    }
}
