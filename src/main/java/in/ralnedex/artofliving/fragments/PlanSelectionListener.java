/*
 * On a tap, reads which subscription radio button is checked in the fragment's group. It stores
 * that button and its label on the fragment as the chosen plan, then starts the monthly or yearly
 * purchase flow.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import in.ndtv.artofliving.R;

class PlanSelectionListener implements View.OnClickListener {
    final PurchaseFragment fragment;
    private final ViewGroup group;

    PlanSelectionListener(PurchaseFragment fragment,
                          ViewGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    public void onClick(View view) {
        int checkedId = this.fragment.subscriptionGroup.getCheckedRadioButtonId();
        this.fragment.subscriptionOption = ((RadioButton) this.group
                .findViewById(checkedId));
        this.fragment.skuName = this.fragment.subscriptionOption.getText()
                .toString();
        // skuName is set before either launch call, so it already holds the checked button's label
        // when the purchase flow starts. A checked id matching neither plan launches nothing.
        if (checkedId == R.id.monthly)
            this.fragment.launchFirstSubscription();
        else if (checkedId == R.id.yearly)
            this.fragment.launchSecondSubscription();
    }
}
