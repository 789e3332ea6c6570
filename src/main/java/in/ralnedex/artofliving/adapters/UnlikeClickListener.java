/*
 * On a row's Unlike click, starts an UnlikeTask for the bound post, so the blocking request runs
 * off the main thread.
 */
package in.ralnedex.artofliving.adapters;

import android.view.View;

import in.ralnedex.artofliving.model.Program;

class UnlikeClickListener implements View.OnClickListener {
    private final Program post;
    final FacebookAdapter adapter;

    UnlikeClickListener(FacebookAdapter adapter,Program post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        new UnlikeTask(adapter,post).execute();
    }
}
