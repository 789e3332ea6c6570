/*
 * Toggles the expandable title of the row whose holder it was given; getView attaches a new one to
 * each row's expand icon.
 */
package in.ralnedex.artofliving.adapters;

import android.view.View;

class FacebookExpandListener implements View.OnClickListener {
    private final FacebookViewHolder holder;
    final FacebookAdapter adapter;

    FacebookExpandListener(FacebookAdapter adapter, FacebookViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.titleView.toggle();
    }
}
