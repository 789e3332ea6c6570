package in.ralnedex.artofliving.adapters;

import android.view.View;

/**
 * Toggles the expanded state of the row's title text.
 */
class FacebookExpandListener implements View.OnClickListener {
    private final FacebookViewHolder holder;
    final FacebookAdapter adapter;

    FacebookExpandListener(FacebookAdapter fba, FacebookViewHolder viewHolder2) {
        adapter=fba;
        this.holder = viewHolder2;
    }

    @Override
    public void onClick(View view) {
        holder.titleView.toggle();
    }
}
