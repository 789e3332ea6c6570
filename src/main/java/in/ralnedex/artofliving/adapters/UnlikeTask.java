/*
 * Sends the unlike in doInBackground, since removeLike blocks, then on the main thread drops the
 * post title from likedPostIds and calls notifyDataSetChanged so the row shows Like again. The
 * list changes whatever the response was, as UnlikeCallback only logs it.
 */
package in.ralnedex.artofliving.adapters;

import android.os.AsyncTask;

import in.ralnedex.artofliving.model.Program;

class UnlikeTask extends AsyncTask<Void, Void, Void> {
    Program post;
    final FacebookAdapter adapter;

    UnlikeTask(FacebookAdapter adapter,Program post) {
        this.adapter = adapter;
        this.post = post;
    }

    protected Void unlikePost(Void... params) {
        adapter.removeLike(post.getTitle());
        return null;
    }

    protected void onPostUnlike(Void result) {
        adapter.likedPostIds.remove(post.getTitle());
        adapter.notifyDataSetChanged();
        super.onPostExecute(result);
    }

    @Override
    protected void onPostExecute(Void result) {
        onPostUnlike(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return unlikePost(params);
    }
}
