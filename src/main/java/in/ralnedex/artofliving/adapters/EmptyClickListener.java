/*
 * A click listener that ignores clicks; FacebookAdapter attaches it to each row's comment button.
 */
package in.ralnedex.artofliving.adapters;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final FacebookAdapter adapter;

    EmptyClickListener(FacebookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // do nothing;
    }
}
