/*
 * On a row's Like click, starts a LikeTask for the bound post, which may first ask for publish
 * permission before liking.
 */
package in.ralnedex.artofliving.adapters;

import android.view.View;

import in.ralnedex.artofliving.model.Program;

class LikeClickListener implements View.OnClickListener {
    private final Program post;
    final FacebookAdapter adapter;

    LikeClickListener(FacebookAdapter adapter,Program post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        new LikeTask(adapter,post).execute();
    }
}
